package com.dormebex.torgranate.operation.exceptions;

import com.dormebex.torgranate.ViewerExceptionCode;

import java.net.URL;

/**
 * A failure to get content from the delivery service: the code says what went wrong, the URL and
 * HTTP status say where (status 0 when no response came).
 */
public class DistributionException extends OperationException
{
	private final ViewerExceptionCode _errorCode;
	private final URL _url;
	private final int _httpStatusCode;

	public DistributionException(ViewerExceptionCode code, String message, Throwable cause, URL url, int httpStatusCode)
	{
		super(message, cause);
		_errorCode = code;
		_url = url;
		_httpStatusCode = httpStatusCode;
	}

	public ViewerExceptionCode getErrorCode()
	{
		return _errorCode;
	}

	public URL getUrl()
	{
		return _url;
	}

	public int getHttpStatusCode()
	{
		return _httpStatusCode;
	}
}
