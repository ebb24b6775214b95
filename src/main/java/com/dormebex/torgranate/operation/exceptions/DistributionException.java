package com.dormebex.torgranate.operation.exceptions;

import com.dormebex.torgranate.ViewerExceptionCode;

import java.net.URL;

public class DistributionException extends OperationException
{
	public ViewerExceptionCode getErrorCode()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public DistributionException(ViewerExceptionCode code, String message, Throwable cause, URL url, int httpStatusCode)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
