package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Tile;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.io.IOException;

/**
 * Downloads the files of one tile of a fixed-layout article into the article's root; the tile is
 * then installed. The article's article.json lists them, not its manifest, so the article downloads
 * without them.
 */
public class TileDownloadOperation extends AbstractArticleDownloadOperation
{
	private final Tile _tile;

	public TileDownloadOperation(Article article, Tile tile, DpsDownloadManager downloadManager, ThreadUtils threadUtils,
			BackgroundExecutor backgroundExecutor, SettingsService settingsService) throws IOException
	{
		super(article, null, downloadManager, threadUtils, backgroundExecutor, settingsService);
		_tile = tile;
	}

	@Override
	protected void startDownloads() throws Exception
	{
		prepareAndStartDownload(_tile.assets, true);
	}

	@Override
	protected boolean shouldDownload(String source)
	{
		return true;
	}
}
