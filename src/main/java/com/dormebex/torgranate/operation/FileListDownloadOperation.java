package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.downloadmanager.DpsDownloadTask;
import com.dormebex.torgranate.model.Purgeable;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import org.apache.http.NameValuePair;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FileListDownloadOperation extends Operation<OperationProgress>
{
	protected SettingsService _settingsService;

	protected Map<DpsDownloadTask,String> _taskToSourceMap;

	public FileListDownloadOperation(boolean isStateChangingOperation, File tempRoot, File root, FileListDownloadOperation.DownloadTaskProgressListener listener, DpsDownloadManager downloadManager, ThreadUtils threadUtils, BackgroundExecutor backgroundExecutor, SettingsService settingsService) throws IOException
	{
		super(isStateChangingOperation);
		throw new UnsupportedOperationException("not written yet");
	}

	protected abstract Purgeable getPurgeable();

	protected abstract void prepareDownloads() throws Exception;

	protected abstract void startDownloads() throws Exception;

	protected abstract boolean shouldDownload(String source);

	protected void onOperationSuccess()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected void onOperationFailure()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected abstract OperationProgress getOperationProgress(HashMap<File,DpsDownloadTask> pendingDownloads);

	protected void doWork() throws Throwable
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected DpsDownloadTask prepareAndStartDownload(String url, String source, String md5, boolean start) throws IOException
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected void prepareAndStartDownload(String url, File tempRoot, File destRoot, String fileName, String md5, List<NameValuePair> headers, boolean start) throws IOException
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static interface DownloadTaskProgressListener
	{

	}
}
