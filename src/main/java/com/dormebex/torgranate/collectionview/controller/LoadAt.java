/*
 * Describes where and how a collection view should start loading, and implements Serializable, as
 * do its Target classes. The Type enum names the load mode. Each constructor fills only the fields
 * its mode uses and leaves the rest null, so a reader must check the type before trusting a
 * getter. Target and its two subclasses name a view or an article to open inside the loaded
 * content.
 */
package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.vo.ArticleDescriptor;

import java.io.Serializable;
import java.util.ArrayList;

public class LoadAt implements Serializable {

    /**
     * Stored exactly as passed. No constructor checks it against the fields that constructor sets,
     * so the caller must pair the type with the matching constructor.
     */
    private final Type _type;

    /**
     * The only non-final field, because setCollectionElementId can replace it after construction.
     * The sideload, phonegap-server and search constructors set it to -1, while the other two
     * store the caller's value, which may be null.
     */
    private Integer _collectionElementId;
    private final Target _parentTarget;
    private final Target _childTarget;

    private final String _publicationId;
    /**
     * Taken from the drawer collection element and the drawer collection of the CollectionContext
     * in the last constructor, and null in every other one.
     */
    private final Integer _topLevelCollectionElementId;
    private final String _topLevelCollectionId;

    private final ArrayList<String> _sideloadDirs;

    private final String _searchString;
    private final ArrayList<ArticleDescriptor> _articleDescriptors;

    private final String _phonegapServer;


    public enum Type { LOAD_VIA_TOP_LEVEL_CONTENT, LOAD_VIA_ELEMENT_ID, LOAD_VIA_FIND_ELEMENT, LOAD_VIA_GET_ENTITY, LOAD_VIA_LOCAL_CACHE, LOAD_VIA_SIDELOADING, LOAD_VIA_PHONEGAP_SERVER, LOAD_VIA_SEARCH, LOAD_VIA_SEARCH_RESULT }

    /**
     * Sets only the type and the element id; every other field is null.
     */
    public LoadAt(Type type, Integer collectionElementId) {
        _type = type;
        _collectionElementId = collectionElementId;
        _parentTarget = null;
        _childTarget = null;

        _publicationId = null;
        _topLevelCollectionElementId = null;
        _topLevelCollectionId = null;

        _sideloadDirs = null;

        _searchString = null;
        _articleDescriptors = null;

        _phonegapServer = null;
    }


    /**
     * Sideload form: the element id is -1, and the directory list is stored as the same list
     * object the caller passed.
     */
    public LoadAt(Type type, ArrayList<String> sideloadDirs) {
        _type = type;
        _collectionElementId = -1;
        _parentTarget = null;
        _childTarget = null;

        _publicationId = null;
        _topLevelCollectionElementId = null;
        _topLevelCollectionId = null;

        _sideloadDirs = sideloadDirs;

        _searchString = null;
        _articleDescriptors = null;

        _phonegapServer = null;
    }

    /**
     * Phonegap form: carries the server string and the article descriptor list, with element id -1
     * and no targets.
     */
    public LoadAt(Type type, String phonegapServer, ArrayList<ArticleDescriptor> articleDescriptors) {
        _type = type;
        _collectionElementId = -1;
        _parentTarget = null;
        _childTarget = null;

        _publicationId = null;
        _topLevelCollectionElementId = null;
        _topLevelCollectionId = null;

        _sideloadDirs = null;

        _searchString = null;

        _phonegapServer = phonegapServer;
        _articleDescriptors = articleDescriptors;
    }

    /**
     * Search form: the target goes into the child slot and the parent target stays null, so
     * getChildTarget returns it.
     */
    public LoadAt(Type type, String searchString, Target targetArticle) {
        _type = type;
        _collectionElementId = -1;
        _parentTarget = null;
        _childTarget = targetArticle;

        _publicationId = null;
        _topLevelCollectionElementId = null;
        _topLevelCollectionId = null;

        _sideloadDirs = null;

        _searchString = searchString;
        _articleDescriptors = null;

        _phonegapServer = null;
    }

    /**
     * Full form for element-based loads. When collectionContext is null, the three context-derived
     * ids stay null. Otherwise each id is read through a chain of getters, so the context must
     * supply a current publication, a drawer collection element and a drawer collection, or a null
     * in the chain throws NullPointerException.
     */
    public LoadAt(Type type, Integer collectionElementId, Target parentTarget, Target childTarget, CollectionContext collectionContext, ArrayList<String> sideloadDirs) {
        _type = type;
        _collectionElementId = collectionElementId;
        _parentTarget = parentTarget;
        _childTarget = childTarget;

        _publicationId = (collectionContext != null) ? collectionContext.getPublication().getCurrent().getId() : null;
        _topLevelCollectionElementId = (collectionContext != null) ? collectionContext.getDrawerCollectionElement().getId() : null;
        _topLevelCollectionId = (collectionContext != null) ? collectionContext.getDrawerCollection().getId() : null;
        _sideloadDirs = sideloadDirs;

        _searchString = null;
        _articleDescriptors = null;

        _phonegapServer = null;
    }

    public Type getType() { return _type; }

    public Integer getCollectionElementId() {
        return _collectionElementId;
    }

    public Target getParentTarget() {
        return _parentTarget;
    }

    public Target getChildTarget() {
        return _childTarget;
    }

    public String getPublicationId() {
        return _publicationId;
    }

    public Integer getTopLevelCollectionElementId() {
        return _topLevelCollectionElementId;
    }


    public ArrayList<String> getSideloadDirs() {
        return _sideloadDirs;
    }

    public String getPhonegapServer() {
        return _phonegapServer;
    }

    public ArrayList<ArticleDescriptor> getArticleDescriptors() {
        return _articleDescriptors;
    }

    public String getSearchString() { return _searchString; }

    /**
     * Lets a caller fill in the element id after construction, for example replacing the -1 set by
     * the sideload constructor.
     */
    public void setCollectionElementId(Integer value) {
        _collectionElementId = value;
    }

    @Override
    public String toString() {
        return "[ " + this.getClass().getSimpleName() + ":" + hashCode()
                  + ", type=" + _type
                  + ", collectionElementId=" + _collectionElementId
                  + ", parentTarget=" + _parentTarget
                  + ", childTarget=" + _childTarget
                  + ", publicationId=" + _publicationId
                  + ", topLevelCollectionId=" + _topLevelCollectionId
                  + ", topLevelCollectionElementId=" + _topLevelCollectionElementId
                  + " ]";
    }


    /**
     * The name field holds the lowercase label, for example "view" for VIEW. It is separate from
     * the enum's built-in name(), which returns "VIEW".
     */
    public enum TargetType { VIEW("view"), ARTICLE("article"); public final String name; TargetType(String name) { this.name = name; } }

    /**
     * A mutable pair of target kind and name, since both public fields can be changed after
     * construction.
     */
    public static class Target implements Serializable {
        public TargetType type;
        public String name;

        public Target(TargetType type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        public String toString() {
            return "[ " + this.getClass().getSimpleName() + ":" + hashCode()
                + " type=" + type
                + ", name=" + name
                + " ]";
        }
    }

    /**
     * Always typed VIEW. openTo carries the collection's open-to setting alongside the name.
     */
    public static class CollectionTarget extends Target {
        public Collection.OpenTo openTo;

        public CollectionTarget(String name, Collection.OpenTo openTo) {
            super(TargetType.VIEW, name);
            this.openTo = openTo;
        }
    }

    /**
     * Always typed ARTICLE. fragment is carried alongside the article name and does not appear in
     * toString.
     */
    public static class ArticleTarget extends Target {
        public String fragment;

        public ArticleTarget(String name, String fragment) {
            super(TargetType.ARTICLE, name);
            this.fragment = fragment;
        }

    }
}
