package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.collectionview.controller.CollectionScrollPositionManager;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Tile;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import dagger.ObjectGraph;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs the article downloads asked for within a top-level collection: each article's update,
 * download and parse, one at a time per article. While a download blocker is held, the downloads
 * are paused.
 */
public class CollectionDownloadManager extends AbstractEntityDownloadManager
{
	private final CollectionElement _topLevelCollectionElement;
	private final Set<Object> _downloadBlockers = new HashSet<Object>();
	/**
	 * The downloads not done yet, by article id or tile id.
	 */
	private final Map<String,Operation<OperationProgress>> _downloads = new HashMap<String,Operation<OperationProgress>>();

	private final Signal.Handler<Operation<OperationProgress>> _downloadRemovedHandler = new Signal.Handler<Operation<OperationProgress>>()
	{
		@Override
		public void onDispatch(Operation<OperationProgress> download)
		{
			removeDownload(download);
		}
	};

	public CollectionDownloadManager(CollectionElement topLevelCollectionElement, boolean isPrefetchEnabled, CollectionScrollPositionManager scrollPositionManager, SignalFactory signalFactory)
	{
		super(signalFactory);
		_topLevelCollectionElement = topLevelCollectionElement;
	}

	/**
	 * Cancels the tile's download, if one is running.
	 */
	public synchronized void cancelDownloadRequest(Tile tile)
	{
		Operation<OperationProgress> download = _downloads.get(tile.getId());
		if (download != null)
		{
			download.cancel();
		}
	}

	/**
	 * Starts the update, download and parse of the article (an ArticleUpdateAndDownloadOperationList)
	 * and returns it; the download already running for the article when there is one.
	 */
	public synchronized Operation requestArticleDownload(FilteredCollection collection, CollectionElement collectionElement, Article article, int viewableIndex, boolean isPrefetch) throws Operation.DoubleStartException
	{
		Operation<OperationProgress> download = _downloads.get(article.getId());
		if (download == null)
		{
			download = new ArticleUpdateAndDownloadOperationList(collection, collectionElement, article, isPrefetch);
			MainApplication.getApplication().getApplicationGraph().inject(download);
			_downloads.put(article.getId(), download);
			setHasPendingDownloads(true);
			download.getRemovedSignal().add(_downloadRemovedHandler);
			download.start();
			if (!_downloadBlockers.isEmpty())
			{
				download.pause();
			}
		}
		return download;
	}

	/**
	 * Cancels every download; a cancelled download leaves none of its files.
	 */
	public synchronized void purgeAndDestroy()
	{
		for (Operation<OperationProgress> download : new ArrayList<Operation<OperationProgress>>(_downloads.values()))
		{
			download.cancel();
		}
	}

	@Override
	public synchronized void addDownloadBlocker(Object blocker, boolean autoRemoveBlockerOnEntityDeletion)
	{
		_downloadBlockers.add(blocker);
		for (Operation<OperationProgress> download : _downloads.values())
		{
			download.pause();
		}
	}

	@Override
	public synchronized void removeDownloadBlocker(Object blocker)
	{
		if (_downloadBlockers.remove(blocker) && _downloadBlockers.isEmpty())
		{
			for (Operation<OperationProgress> download : _downloads.values())
			{
				download.resume();
			}
		}
	}

	/**
	 * Starts the download of the tile's files (a TileDownloadOperation) and returns it; the download
	 * already running for the tile when there is one.
	 */
	public synchronized Operation<OperationProgress> requestTileDownload(CollectionElement collectionElement, Article article, int elementIndex, Tile tile) throws IOException
	{
		Operation<OperationProgress> download = _downloads.get(tile.getId());
		if (download == null)
		{
			ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
			download = new TileDownloadOperation(article, tile, graph.get(DpsDownloadManager.class), graph.get(ThreadUtils.class),
					graph.get(BackgroundExecutor.class), graph.get(SettingsService.class));
			graph.inject(download);
			_downloads.put(tile.getId(), download);
			setHasPendingDownloads(true);
			download.getRemovedSignal().add(_downloadRemovedHandler);
			try
			{
				download.start();
			}
			catch (Operation.DoubleStartException e)
			{
				throw new IllegalStateException(e);
			}
			if (!_downloadBlockers.isEmpty())
			{
				download.pause();
			}
		}
		return download;
	}

	@Override
	Entity getEntity()
	{
		return _topLevelCollectionElement.getContentElement();
	}

	private synchronized void removeDownload(Operation<OperationProgress> download)
	{
		_downloads.values().remove(download);
		setHasPendingDownloads(!_downloads.isEmpty());
	}
}
