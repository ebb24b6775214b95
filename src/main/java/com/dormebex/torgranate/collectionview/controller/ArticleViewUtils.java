package com.dormebex.torgranate.collectionview.controller;

import android.net.Uri;

import com.dormebex.torgranate.entitlement.Entitlement;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.enums.AccessState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * What an article needs before it can be shown, and where its HTML is.
 */
public class ArticleViewUtils {
    /**
     * The page an HTML article opens at, in its root.
     */
    private static final String INDEX_PAGE = "index.html";

    private final EntitlementService _entitlementService;

    @Inject
    public ArticleViewUtils(EntitlementService entitlementService) {
        _entitlementService = entitlementService;
    }

    public Uri getHtmlArticleUri(Article article) {
        return Uri.fromFile(new File(article.getRoot(), INDEX_PAGE));
    }

    /**
     * An HTML article laid out to fill the screen, unlike one migrated from a fixed-size layout.
     */
    public boolean isJupiterHtmlArticle(Article article) {
        return isHtmlArticle(article) && !article.isMigrated();
    }

    /**
     * Some item of the article's update has work to do.
     */
    public boolean needsUpdateOperation(Article article, Collection collection) {
        return needsRefresh(article) || needsSynchronousEntitlementRefresh(collection, article)
               || (needsEntitlementRefresh(collection) && needsEntitlementRefresh(article));
    }

    /**
     * A shell article has no metadata (no content href) until it is refreshed.
     */
    public boolean needsRefresh(Article article) {
        return article.isShell();
    }

    /**
     * The collection's product ids may entitle the protected article: ask about them before it
     * opens.
     */
    public boolean needsSynchronousEntitlementRefresh(Collection collection, Article article) {
        return collection.getProductIds() != null && !collection.getProductIds().isEmpty()
               && needsEntitlementRefresh(collection) && needsEntitlementRefresh(article);
    }

    public boolean isHtmlArticle(ContentElement contentElement) {
        return contentElement instanceof Article && !((Article) contentElement).isLegacyFolioFormat();
    }

    /**
     * No entitlement to the element is held yet: a free article needs none; a collection needs one
     * to entitle its articles.
     */
    public boolean needsEntitlementRefresh(ContentElement<?> element) {
        if (element instanceof Article) {
            return ((Article) element).getAccessState() == AccessState.PROTECTED && !((Article) element).isEntitled();
        }
        final List<String> productIds = element.getProductIds();
        final Entitlement entitlement = _entitlementService.getExistingEntitlement(productIds == null ? new ArrayList<String>() : new ArrayList<String>(productIds));
        return entitlement == null || !entitlement.isEntitlement();
    }
}
