package com.dormebex.torgranate.downloadmanager;

import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.squareup.okhttp.OkHttpClient;

import org.apache.http.NameValuePair;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Downloads files over the app's shared OkHttpClient, each as a task run on the background pool.
 */
@Singleton
public class DpsDownloadManager
{
	private final OkHttpClient _httpClient;
	private final BackgroundExecutor _executor;

	@Inject
	public DpsDownloadManager(OkHttpClient httpClient, BackgroundExecutor executor)
	{
		_httpClient = httpClient;
		_executor = executor;
	}

	/**
	 * A task that downloads the URL into the file, sending the headers (null for none) and checking
	 * the md5 (null for no check). It does not run until it is started.
	 */
	public DpsDownloadTask createDownloadTask(String url, File file, String md5, List<NameValuePair> headers)
	{
		return new DpsDownloadTask(_httpClient, url, file, md5, headers);
	}

	/**
	 * Runs the task on the background pool, unless it was started before.
	 */
	public void startDownload(DpsDownloadTask task)
	{
		if (task.markStarted())
		{
			_executor.execute(task);
		}
	}
}
