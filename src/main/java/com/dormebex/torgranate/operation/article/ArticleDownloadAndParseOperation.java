/*
 * Downloads every file listed in an article's manifest, which must already have been parsed onto
 * the article. On success it marks the article installed with this operation's key and persists
 * it. On failure it logs a warning and sends an ArticleDownloadError event for the article. The
 * bucket creates it only after the parse step has completed.
 */
package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.logging.LoggingService;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.vo.Resource;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Downloads the files listed in the article's parsed manifest into its root; the article is then
 * installed.
 */
public class ArticleDownloadAndParseOperation extends AbstractArticleDownloadOperation
{
	public ArticleDownloadAndParseOperation(Article article, DpsDownloadManager downloadManager, ThreadUtils threadUtils,
			BackgroundExecutor backgroundExecutor, SettingsService settingsService) throws IOException
	{
		super(article, null, downloadManager, threadUtils, backgroundExecutor, settingsService);
	}

	@Override
	protected void startDownloads() throws Exception
	{
		DpsLog.d(DpsLogCategory.ARTICLE_DOWNLOAD, "Beginning download of the files of article:%s", _article.getId());
		// Iterates the resources map in HashMap order, not in the manifest's order; getManifest()
		// must not be null here.
		for (Resource resource : _article.getManifest().resources.values())
		{
			prepareAndStartDownload(resource, true);
		}
	}

	@Override
	protected void onOperationSuccess()
	{
		// _key is Operation's token for state-changing work; it is null when the operation was not
		// built as state-changing.
		_article.setInstalled(_key);
		try
		{
			_article.persist();
		}
		catch (SQLException e)
		{
			DpsLog.e(DpsLogCategory.ARTICLE_DOWNLOAD, e, "Failed to persist the installed article %s", _article.getId());
		}
	}

	@Override
	protected void onOperationFailure()
	{
		String errorMessage = "Failed download of the files of article: " + _article.getId();
		DpsLog.w(DpsLogCategory.ARTICLE_DOWNLOAD, errorMessage);
		// The failure report carries the article id, both as entity id and in the message.
		_loggingService.createLogBuilder()
				.setEntityId(_article.getId())
				.setClientEvent(LoggingService.ClientEvent.ArticleDownloadError)
				.setMessage(errorMessage)
				.send();
	}
}
