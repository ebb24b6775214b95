/*
 * An OperationException that also carries a ViewerExceptionCode, given at construction and
 * returned unchanged by getErrorCode.
 */
package com.dormebex.torgranate.operation.exceptions;

import com.dormebex.torgranate.ViewerExceptionCode;

public class ModelObjectException extends OperationException
{
	private final ViewerExceptionCode _errorCode;

	public ModelObjectException(ViewerExceptionCode code, String message, Throwable cause)
	{
		super(message, cause);
		_errorCode = code;
	}

	public ViewerExceptionCode getErrorCode()
	{
		return _errorCode;
	}
}
