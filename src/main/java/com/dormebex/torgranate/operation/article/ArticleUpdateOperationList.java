/*
 * Groups four steps that keep one article's metadata current before it is downloaded or viewed:
 * refresh the article, synchronously refresh collection entitlements, refresh the article's
 * product ids, then refresh the article's entitlements. Each step asks the injected
 * ArticleViewUtils whether it is needed, and its submit logs and returns the operation obtained
 * from the Article or Collection model object. Only the product-id step overrides
 * isFailureTerminal. ArticleViewUtils is set by the adapter's injectMembers, so getItems relies on
 * injection having happened.
 */
package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.collectionview.controller.ArticleViewUtils;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationList;
import com.dormebex.torgranate.operation.OperationProgress;

import java.io.FileNotFoundException;

import javax.inject.Inject;

/**
 * A prerequisite group of operations that need to take place before any article downloading or viewing.
 * The group keeps article metadata up-to-date on the device.
 *
 */
public class ArticleUpdateOperationList extends OperationList {

    @Inject
    ArticleViewUtils _articleViewUtils;

    private final Collection _collection;
    private final Article _article;

    public ArticleUpdateOperationList(Article article, Collection collection) {
        _collection = collection;
        _article = article;
    }

    @Override
    public String getThreadDescription() {
        // The article id is used as the thread description, so each list is labelled by the
        // article it updates.
        return _article.getId();
    }

    @Override
    protected OperationListItem[] getItems() {
        OperationList.OperationListItem articleRefresh = new OperationList.OperationListItem() {

            @Override
            public boolean needsToPerformOperation() {
                return _articleViewUtils.needsRefresh(_article);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException, FileNotFoundException {
                DpsLog.d(DpsLogCategory.ARTICLE_UPDATE, "Updating article metadata for %s", _article.getId());
                // The operation is returned as given by refresh, without calling start here.
                return _article.refresh();
            }
        };

        OperationList.OperationListItem refreshCollectionEntitlements = new OperationList.OperationListItem() {

            @Override
            public boolean needsToPerformOperation() {
                // The utils check takes both the collection and the article, with the collection
                // first.
                return _articleViewUtils.needsSynchronousEntitlementRefresh(_collection, _article);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException, FileNotFoundException {
                DpsLog.d(DpsLogCategory.ARTICLE_UPDATE, "Synchronously updating collection entitlements for %s", _collection.getId());
                return _collection.refreshEntitlements();
            }
        };

        OperationList.OperationListItem refreshArticleProductIds = new OperationList.OperationListItem() {

            @Override
            public boolean needsToPerformOperation() {
                // This is the same two-part condition as the article entitlement step; the
                // collection check runs first and short-circuits, so the article is checked only
                // when the collection needs a refresh.
                return _articleViewUtils.needsEntitlementRefresh(_collection) && _articleViewUtils.needsEntitlementRefresh(_article);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException, FileNotFoundException {
                DpsLog.d(DpsLogCategory.ARTICLE_UPDATE, "Synchronously updating article product ids for %s", _article.getId());
                return _article.refreshProductIds();
            }

            @Override
            public boolean isFailureTerminal() {
                // Returning false marks a failure of the product-id refresh as not terminal for
                // the list, unlike the other three steps, which keep the default.
                return false;
            }
        };

        OperationList.OperationListItem refreshArticleEntitlements = new OperationList.OperationListItem() {

            @Override
            public boolean needsToPerformOperation() {
                return _articleViewUtils.needsEntitlementRefresh(_collection) && _articleViewUtils.needsEntitlementRefresh(_article);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException, FileNotFoundException {
                DpsLog.d(DpsLogCategory.ARTICLE_UPDATE, "Synchronously updating article entitlements for %s", _article.getId());
                return _article.refreshEntitlements();
            }
        };

        // The array order sets the step order: article refresh, collection entitlements, product
        // ids, article entitlements.
        return new OperationListItem[] {articleRefresh, refreshCollectionEntitlements, refreshArticleProductIds, refreshArticleEntitlements};
    }
}
