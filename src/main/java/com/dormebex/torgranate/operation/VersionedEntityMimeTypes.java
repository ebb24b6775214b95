/*
 * Singleton that maps a model entity to the versioned JSON media type string used for it. It does
 * this by testing the entity's class against a fixed list of model types in turn. The constants
 * are public and static, so callers can also read them without the injected instance.
 */
package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Banner;
import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.Layout;
import com.dormebex.torgranate.model.Publication;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VersionedEntityMimeTypes
{

    public static String PUBLICATION = "application/vnd.adobe.publication+json; version=1";
    public static String VIEW = "application/vnd.adobe.view+json; version=1";
    public static String VIEW_ELEMENTS = "application/vnd.adobe.viewelements+json; version=1";
    public static String LAYOUT = "application/vnd.adobe.layout+json; version=1";
    public static String ARTICLE = "application/vnd.adobe.article+json; version=1";
    public static String PRODUCT_IDS = "application/vnd.adobe.productids+json; version=1";
    public static String BANNER = "application/vnd.adobe.banner+json; version=1";
    public static String CARD_TEMPLATE = "application/vnd.adobe.cardtemplate+json; version=1";
    public static String SEARCH = "application/vnd.adobe.search+json; version=1";

    @Inject
    public VersionedEntityMimeTypes()
    {
    }

    public String getMimeType(Entity entity)
    {
        String mimeType = null;

        // The first instanceof check that matches wins, so the order of these branches decides the
        // result for any entity that matches more than one type.
        if (entity instanceof Publication)
        {
            mimeType = PUBLICATION;
        }
        else if (entity instanceof Collection)
        {
            // A Collection whose isSearch returns true gets the search type; any other Collection
            // gets the view type.
            if (((Collection) entity).isSearch())
            {
                mimeType = SEARCH;
            }
            else
            {
                mimeType = VIEW;
            }
        }
        else if (entity instanceof Layout)
        {
            mimeType = LAYOUT;
        }
        else if (entity instanceof Article)
        {
            mimeType = ARTICLE;
        }
        else if (entity instanceof Banner)
        {
            mimeType = BANNER;
        }
        else if (entity instanceof CardTemplate)
        {
            mimeType = CARD_TEMPLATE;
        }
        else
        {
            // Unknown entity types, and null as well because instanceof is false for null, are
            // only logged here, so the method returns null and callers must handle a null type.
            DpsLog.e(DpsLogCategory.MODEL, "Entity mimetype not found");
        }

        return mimeType;
    }

}
