/*
 * Classifies download failures. convertIOException wraps IOExceptions that stem from no network
 * into a DistributionException with NETWORK_UNAVAILABLE. getDownloadFailureType then maps that
 * code to NETWORK. For other throwables it searches the cause chain for a full-disk IOException,
 * and returns OTHER when it finds none.
 */
package com.dormebex.torgranate.utils;

import com.dormebex.torgranate.ViewerExceptionCode;
import com.dormebex.torgranate.operation.exceptions.DistributionException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExceptionUtils
{
	private final NetworkUtils _networkUtils;

	@Inject
	public ExceptionUtils(NetworkUtils networkUtils)
	{
		_networkUtils = networkUtils;
	}

	/**
	 * An IOException caused by having no usable network becomes a DistributionException with
	 * NETWORK_UNAVAILABLE; any other is returned as it is.
	 */
	public Throwable convertIOException(IOException exception)
	{
		// isOnline is checked first, so while offline any IOException, even an unrelated one, is
		// reported as NETWORK_UNAVAILABLE.
		if (!_networkUtils.isOnline() || exception instanceof ConnectException
				|| exception instanceof UnknownHostException || exception instanceof SocketTimeoutException)
		{
			return new DistributionException(ViewerExceptionCode.NETWORK_UNAVAILABLE, exception.getMessage(), exception, null, 0);
		}
		return exception;
	}

	public ExceptionUtils.DownloadFailureType getDownloadFailureType(Throwable throwable)
	{
		if (throwable instanceof DistributionException
				&& ((DistributionException) throwable).getErrorCode() == ViewerExceptionCode.NETWORK_UNAVAILABLE)
		{
			return DownloadFailureType.NETWORK;
		}
		// Starts at the throwable itself. A RuntimeException whose cause is an IOException
		// mentioning ENOSPC, the POSIX no-space error, gives FULL_DISK.
		for (Throwable cause = throwable; cause != null; cause = cause.getCause())
		{
			if (cause instanceof IOException && cause.getMessage() != null && cause.getMessage().contains("ENOSPC"))
			{
				return DownloadFailureType.FULL_DISK;
			}
		}
		return DownloadFailureType.OTHER;
	}

	public static enum DownloadFailureType
	{
		NETWORK, FULL_DISK, OTHER
	}
}
