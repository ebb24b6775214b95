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
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads a list of files into a temp root, then moves them into their root once every one of
 * them has arrived. Subclasses prepare and start the downloads; one failed download fails the
 * operation and no file of it reaches the root.
 */
public abstract class FileListDownloadOperation extends Operation<OperationProgress>
{
	/**
	 * How often a wait for a download looks for a pause or cancel, in milliseconds.
	 */
	private static final long INTERRUPTION_CHECK_INTERVAL = 100;

	protected SettingsService _settingsService;

	protected Map<DpsDownloadTask,String> _taskToSourceMap = new HashMap<DpsDownloadTask,String>();

	private final File _tempRoot;
	private final File _root;
	private final DpsDownloadManager _downloadManager;
	/**
	 * Each prepared download by the file it is moved to.
	 */
	private final HashMap<File,DpsDownloadTask> _pendingDownloads = new HashMap<File,DpsDownloadTask>();

	public FileListDownloadOperation(boolean isStateChangingOperation, File tempRoot, File root, FileListDownloadOperation.DownloadTaskProgressListener listener, DpsDownloadManager downloadManager, ThreadUtils threadUtils, BackgroundExecutor backgroundExecutor, SettingsService settingsService) throws IOException
	{
		super(isStateChangingOperation);
		_isCancelable = true;
		_isPausable = true;
		_tempRoot = tempRoot;
		_root = root;
		_downloadManager = downloadManager;
		_settingsService = settingsService;
	}

	protected abstract Purgeable getPurgeable();

	protected abstract void prepareDownloads() throws Exception;

	protected abstract void startDownloads() throws Exception;

	protected abstract boolean shouldDownload(String source);

	protected void onOperationSuccess()
	{
	}

	protected void onOperationFailure()
	{
	}

	protected abstract OperationProgress getOperationProgress(HashMap<File,DpsDownloadTask> pendingDownloads);

	protected void doWork() throws Throwable
	{
		try
		{
			checkForInterruption();
			prepareDownloads();
			startDownloads();
			final OperationProgress progress = getOperationProgress(_pendingDownloads);
			for (DpsDownloadTask task : _pendingDownloads.values())
			{
				_downloadManager.startDownload(task);
			}
			for (DpsDownloadTask task : _pendingDownloads.values())
			{
				while (!task.waitForCompletion(INTERRUPTION_CHECK_INTERVAL))
				{
					checkForInterruption();
				}
				if (task.getThrowable() != null)
				{
					throw task.getThrowable();
				}
				if (progress != null)
				{
					progress.setCurrentProgress(progress.getCurrentProgress() + task.getLength());
					updateProgress(progress);
				}
			}
			// A download that ends after a cancel moves nothing into the root.
			checkForInterruption();
			for (Map.Entry<File,DpsDownloadTask> download : _pendingDownloads.entrySet())
			{
				download.getKey().getParentFile().mkdirs();
				Files.move(download.getValue().getFile().toPath(), download.getKey().toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			onOperationSuccess();
		}
		catch (Throwable throwable)
		{
			for (DpsDownloadTask task : _pendingDownloads.values())
			{
				task.cancel();
				task.getFile().delete();
			}
			if (getState() != OperationState.CANCELLED)
			{
				onOperationFailure();
			}
			throw throwable;
		}
	}

	/**
	 * Prepares the download of a source resolved against the base URL into this operation's temp
	 * root and root, unless shouldDownload refuses it (then null).
	 */
	protected DpsDownloadTask prepareAndStartDownload(String url, String source, String md5, boolean start) throws IOException
	{
		if (!shouldDownload(source))
		{
			return null;
		}
		final DpsDownloadTask task = prepareAndStartDownload(new URL(new URL(url), source).toString(), _tempRoot, _root, source, md5, null, start);
		_taskToSourceMap.put(task, source);
		return task;
	}

	/**
	 * Prepares the download of the URL into tempRoot/fileName, moved to destRoot/fileName when the
	 * operation succeeds; started now when start is set, else with the others after startDownloads.
	 */
	protected DpsDownloadTask prepareAndStartDownload(String url, File tempRoot, File destRoot, String fileName, String md5, List<NameValuePair> headers, boolean start) throws IOException
	{
		final DpsDownloadTask task = _downloadManager.createDownloadTask(url, new File(tempRoot, fileName), md5, headers);
		_pendingDownloads.put(new File(destRoot, fileName), task);
		if (start)
		{
			_downloadManager.startDownload(task);
		}
		return task;
	}

	public static interface DownloadTaskProgressListener
	{

	}
}
