/*
 * Runs three steps for one article, in order, through OperationList: download manifest.json, parse
 * it, then download the files it lists. Each step's operation is created, injected from the
 * application graph and started only when its turn comes. Step keeps the default terminal failure,
 * so a step that does not complete ends the list with that step's throwable. The injected fields
 * must be set before getItems runs, as OperationFactory does before returning the bucket.
 */
package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationList;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

/**
 * Downloads an article's manifest.json into its root, parses it, then downloads the files it lists.
 */
public class ArticleDownloadAndParseOperationBucket extends OperationList
{
	@Inject DpsDownloadManager _downloadManager;
	@Inject ThreadUtils _threadUtils;
	@Inject BackgroundExecutor _backgroundExecutor;
	@Inject SettingsService _settingsService;

	private final Article _article;
	/**
	 * Supplies the collection that the manifest download step is given.
	 */
	private final CollectionElement _collectionElement;

	public ArticleDownloadAndParseOperationBucket(Article article, CollectionElement collectionElement)
	{
		_article = article;
		_collectionElement = collectionElement;
	}

	@Override
	public String getThreadDescription()
	{
		// The article id names the worker thread.
		return _article.getId();
	}

	@Override
	protected OperationListItem[] getItems()
	{
		return new OperationListItem[] {
			new Step()
			{
				@Override
				protected Operation<OperationProgress> create() throws Exception
				{
					return new ManifestJsonDownloadOperation(_article, _collectionElement.getCollection(), _downloadManager, _threadUtils, _settingsService);
				}
			},
			new Step()
			{
				@Override
				protected Operation<OperationProgress> create()
				{
					// Starts only after the manifest download completed, because any other end of
					// that step stops the list.
					return new ManifestJsonParseOperation(_article);
				}
			},
			new Step()
			{
				@Override
				protected Operation<OperationProgress> create() throws Exception
				{
					// Made only now: it takes the files to download from the parsed manifest.
					return new ArticleDownloadAndParseOperation(_article, _downloadManager, _threadUtils, _backgroundExecutor, _settingsService);
				}
			}
		};
	}
}
