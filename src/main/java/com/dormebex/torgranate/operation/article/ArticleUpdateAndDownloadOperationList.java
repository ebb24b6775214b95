/*
 * Builds a two-step job for one article: first an article update sub-list, then a
 * download-and-parse sub-list, each made by the injected OperationFactory and started before it is
 * returned. The step checks read the article's state (shell, installed, parsed, entitled) and the
 * prefetch flag given at construction. Both injected fields are set by the adapter's injectMembers
 * after construction, so getItems must not run before injection.
 */
package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.collectionview.controller.ArticleViewUtils;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.OperationList;
import com.dormebex.torgranate.operation.OperationProgress;

import java.io.FileNotFoundException;

import javax.inject.Inject;

/**
 * An operation group to update, download and parse an article.
 *
 */
public class ArticleUpdateAndDownloadOperationList extends OperationList {

	@Inject
	ArticleViewUtils _articleViewUtils;
	@Inject
	OperationFactory _operationFactory;
	
	private final Collection _collection;
	private final CollectionElement _collectionElement;
	private final Article _article;
	private final boolean _isPrefetch;

	public ArticleUpdateAndDownloadOperationList(Collection collection, CollectionElement collectionElement, Article article,  boolean isPrefetch) {
		_collection = collection;
		_collectionElement = collectionElement;
		_article = article;
		_isPrefetch = isPrefetch;
	}

	@Override
	protected OperationListItem[] getItems() {
		OperationList.OperationListItem articleUpdate = new OperationList.OperationListItem() {

			@Override
			public boolean needsToPerformOperation() {
				// For a shell article this is true at once, and ArticleViewUtils is consulted only
				// for non-shell articles.
				return _article.isShell() || _articleViewUtils.needsUpdateOperation(_article, _collection);
			}

			@Override
			public Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException, FileNotFoundException {
				OperationList op = _operationFactory.createArticleUpdateOperationList(_article, _collection);
				// The returned list is already started, so the caller receives a running
				// operation.
				op.start();
				return op;
			}
		};

		OperationList.OperationListItem articleDownload = new OperationList.OperationListItem() {
			@Override
			public boolean needsToPerformOperation() {
				// For example, installed but not parsed with isPrefetch false gives true; with
				// isPrefetch true and no entitlement it gives false whatever the install state.
				return (!_article.isInstalled(true) || !_article.isParsed()) && (!_isPrefetch || _article.isEntitled()); // No need to download if article is already installed
			}

			@Override
			public Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException, FileNotFoundException {
				// The collection element and prefetch flag are passed straight through to the
				// factory.
				OperationList op = _operationFactory.createArticleDownloadAndParseOperationBucket(_article, _collectionElement, _isPrefetch);
				op.start();
				return op;
			}
		};


		// The update item comes first in the array, ahead of the download item.
		return new OperationListItem[] {articleUpdate, articleDownload};
	}
}
