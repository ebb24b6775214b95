package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Layout;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.operation.article.ArticleDownloadAndParseOperationBucket;
import com.dormebex.torgranate.operation.article.ArticleUpdateOperationList;
import com.dormebex.torgranate.operation.pinning.PinCollectionOperationList;
import com.dormebex.torgranate.operation.pinning.UnpinCollectionOperation;
import com.dormebex.torgranate.operation.refresh.CollectionRefreshOperation;
import com.dormebex.torgranate.operation.refresh.EntityRefreshOperation;
import com.dormebex.torgranate.operation.refresh.LayoutRefreshOperation;
import com.dormebex.torgranate.operation.refresh.SearchRefreshOperation;
import com.dormebex.torgranate.operation.update.CollectionUpdateCheckOperation;
import com.dormebex.torgranate.operation.update.CollectionVisibilityCheckOperation;
import com.dormebex.torgranate.operation.update.EntityUpdateCheckOperation;
import com.dormebex.torgranate.operation.update.PublicationUpdateCheckOperation;

import dagger.ObjectGraph;

import javax.inject.Inject;

public class OperationFactory
{
	@Inject ObjectGraph _graph;

	/**
	 * The refresh operation for the entity's type, injected and not started.
	 */
	public EntityRefreshOperation createRefreshOperation(Entity<?> entity)
	{
		EntityRefreshOperation operation;
		if (entity instanceof Layout)
		{
			operation = new LayoutRefreshOperation((Layout) entity);
		}
		else if (entity instanceof Collection)
		{
			operation = ((Collection) entity).isSearch() ? new SearchRefreshOperation((Collection) entity) : new CollectionRefreshOperation((Collection) entity);
		}
		else
		{
			operation = new EntityRefreshOperation(entity);
		}
		_graph.inject(operation);
		return operation;
	}

	/**
	 * The update check for the referenced entity's type, injected and not started. A forced
	 * visibility check of a collection that is up to date checks only its content visibility.
	 */
	public Operation<OperationProgress> createUpdateCheckOperation(UnversionedReference reference, boolean isTopLevelCollection, boolean forceVisibilityCheck)
	{
		Operation<OperationProgress> operation;
		Entity<?> current = reference.getCurrent();
		if (current instanceof Publication)
		{
			operation = new PublicationUpdateCheckOperation(reference);
		}
		else if (current instanceof FilteredCollection && forceVisibilityCheck && !reference.shouldTryAutoUpdate() && !reference.shouldForceAutoUpdate())
		{
			operation = new CollectionVisibilityCheckOperation(reference);
		}
		else if (current instanceof FilteredCollection)
		{
			operation = new CollectionUpdateCheckOperation(reference, isTopLevelCollection, forceVisibilityCheck);
		}
		else
		{
			operation = new EntityUpdateCheckOperation(reference);
		}
		_graph.inject(operation);
		return operation;
	}

	public SignInOperation createSignInOperation(String username, String password, String token)
	{
		SignInOperation operation = new SignInOperation(username, password, token);
		_graph.inject(operation);
		return operation;
	}

	public SignOutOperation createSignOutOperation()
	{
		SignOutOperation operation = new SignOutOperation();
		_graph.inject(operation);
		return operation;
	}

	public RefreshOffersOperation createRefreshOffersOperation(ContentElement<?> element)
	{
		RefreshOffersOperation operation = new RefreshOffersOperation(element);
		_graph.inject(operation);
		return operation;
	}

	/**
	 * The pin of the collection for offline reading, injected and not started.
	 */
	public PinCollectionOperationList createPinCollectionOperationList(CollectionElement collectionElement, FilteredCollection collection)
	{
		PinCollectionOperationList operation = new PinCollectionOperationList(collectionElement, collection);
		_graph.inject(operation);
		return operation;
	}

	/**
	 * The removal of the collection's pinned copy, injected and not started.
	 */
	public UnpinCollectionOperation createUnpinCollectionOperation(FilteredCollection collection)
	{
		UnpinCollectionOperation operation = new UnpinCollectionOperation(collection);
		_graph.inject(operation);
		return operation;
	}

	/**
	 * The refresh of the article's metadata and entitlements, injected and not started.
	 */
	public ArticleUpdateOperationList createArticleUpdateOperationList(Article article, Collection collection)
	{
		ArticleUpdateOperationList operation = new ArticleUpdateOperationList(article, collection);
		_graph.inject(operation);
		return operation;
	}

	/**
	 * The download of the article's manifest and files into its root, injected and not started.
	 */
	public ArticleDownloadAndParseOperationBucket createArticleDownloadAndParseOperationBucket(Article article, CollectionElement collectionElement, boolean isPrefetch)
	{
		ArticleDownloadAndParseOperationBucket operation = new ArticleDownloadAndParseOperationBucket(article, collectionElement);
		_graph.inject(operation);
		return operation;
	}

	/**
	 * The refresh of the entitlements to the element's product ids, injected and not started.
	 */
	public RefreshEntitlementsOperation createRefreshEntitlementsOperation(ContentElement<?> element)
	{
		RefreshEntitlementsOperation operation = new RefreshEntitlementsOperation(element);
		_graph.inject(operation);
		return operation;
	}
}
