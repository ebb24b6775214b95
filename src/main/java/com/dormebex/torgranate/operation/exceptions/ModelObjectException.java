package com.dormebex.torgranate.operation.exceptions;

import com.dormebex.torgranate.ViewerExceptionCode;

public class ModelObjectException extends OperationException
{
	public ModelObjectException(ViewerExceptionCode code, String message, Throwable cause)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
