package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.collectionview.controller.CollectionScrollPositionManager;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Tile;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.signal.SignalFactory;

import java.io.IOException;

public class CollectionDownloadManager
{
	public CollectionDownloadManager(CollectionElement p0, boolean p1, CollectionScrollPositionManager p2, SignalFactory p3)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void cancelDownloadRequest(Tile p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Operation requestArticleDownload(FilteredCollection p0, CollectionElement p1, Article p2, int p3, boolean p4)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void purgeAndDestroy()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void addDownloadBlocker(Object blocker, boolean gapUnknownFlag)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void removeDownloadBlocker(Object blocker)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Operation<OperationProgress> requestTileDownload(CollectionElement collectionElement, Article article, int elementIndex, Tile tile) throws IOException
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
