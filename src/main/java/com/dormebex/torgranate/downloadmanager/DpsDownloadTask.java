/*
 * Downloads one URL to a file on whichever thread runs it, streaming the body through an MD5
 * digest as it is written and then comparing it with the expected hash when one is given.
 * markStarted lets DpsDownloadManager run a task once; cancel may come from any thread, before or
 * during the request. Callers wait with waitForCompletion, then read getThrowable, getFile and
 * getLength. Any failure deletes the file and keeps the cause.
 */
package com.dormebex.torgranate.downloadmanager;

import com.dormebex.torgranate.ViewerExceptionCode;
import com.dormebex.torgranate.operation.exceptions.DistributionException;
import com.google.common.io.BaseEncoding;
import com.google.common.io.ByteStreams;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.apache.http.NameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One file download: the response body is written to the file and its md5 checked. A failed or
 * cancelled download leaves no file.
 */
public class DpsDownloadTask implements Runnable
{
	private final OkHttpClient _httpClient;
	private final String _url;
	private final File _file;
	private final String _md5;
	private final List<NameValuePair> _headers;
	/**
	 * Flipped once by markStarted; every later call sees it already set.
	 */
	private final AtomicBoolean _started = new AtomicBoolean(false);
	/**
	 * Released once at the end of run, on success or failure, so waiters always wake.
	 */
	private final CountDownLatch _doneLatch = new CountDownLatch(1);
	private volatile boolean _cancelled = false;
	/**
	 * Published here so that cancel, on another thread, can reach a call that is in progress.
	 */
	private volatile Call _call = null;
	private volatile Throwable _throwable = null;
	private volatile long _length = 0;

	/**
	 * Package-private, so tasks are made through DpsDownloadManager.createDownloadTask.
	 */
	DpsDownloadTask(OkHttpClient httpClient, String url, File file, String md5, List<NameValuePair> headers)
	{
		_httpClient = httpClient;
		_url = url;
		_file = file;
		_md5 = md5;
		_headers = headers;
	}

	boolean markStarted()
	{
		return _started.compareAndSet(false, true);
	}

	@Override
	public void run()
	{
		try
		{
			Request.Builder request = new Request.Builder().url(_url);
			// A null list sends no headers; header() replaces an earlier value under the same
			// name.
			for (int i = 0; _headers != null && i < _headers.size(); i++)
			{
				request.header(_headers.get(i).getName(), _headers.get(i).getValue());
			}
			// The call is stored before the cancelled check. A cancel before this line is caught
			// by the check; a cancel after it finds the call and cancels it.
			_call = _httpClient.newCall(request.build());
			if (_cancelled)
			{
				throw new IOException("Download cancelled: " + _url);
			}
			Response response = _call.execute();
			try
			{
				if (!response.isSuccessful())
				{
					throw new DistributionException(ViewerExceptionCode.BAD_RESPONSE, "Download failed: " + response, null, response.request().url(), response.code());
				}
				// Creates missing parent directories; where that fails, opening the stream throws
				// and the catch below deletes the file.
				_file.getParentFile().mkdirs();
				MessageDigest digest = MessageDigest.getInstance("MD5");
				try (OutputStream out = new FileOutputStream(_file))
				{
					// The digest sees each byte as it is copied, so the hash covers exactly what
					// was written; _length is set only once the copy completes.
					_length = ByteStreams.copy(new DigestInputStream(response.body().byteStream(), digest), out);
				}
				// base16 gives upper-case hex, and the comparison ignores case, so an expected
				// hash in either case matches.
				if (_md5 != null && !_md5.equalsIgnoreCase(BaseEncoding.base16().encode(digest.digest())))
				{
					throw new IOException("MD5 mismatch: " + _url);
				}
			}
			finally
			{
				// Closes the body on every path, including a non-success response and an MD5
				// mismatch.
				response.body().close();
			}
		}
		catch (Throwable throwable)
		{
			// Catching Throwable keeps any error, including a DistributionException for a
			// non-success status, for getThrowable, and removes a partial or mismatched file.
			_throwable = throwable;
			_file.delete();
		}
		finally
		{
			// Counted down last, so the throwable and length are already set when a waiter
			// returns.
			_doneLatch.countDown();
		}
	}

	/**
	 * Sets the flag first, then cancels the call if run has already created it; a call executing
	 * at that moment fails with an IOException, which run keeps.
	 */
	public void cancel()
	{
		_cancelled = true;
		final Call call = _call;
		if (call != null)
		{
			call.cancel();
		}
	}

	/**
	 * Waits at most the given time for the download to end; true when it has.
	 */
	public boolean waitForCompletion(long milliseconds) throws InterruptedException
	{
		return _doneLatch.await(milliseconds, TimeUnit.MILLISECONDS);
	}

	/**
	 * Why the download failed; null when it succeeded.
	 */
	public Throwable getThrowable()
	{
		return _throwable;
	}

	public File getFile()
	{
		return _file;
	}

	/**
	 * The bytes written to the file.
	 */
	public long getLength()
	{
		return _length;
	}
}
