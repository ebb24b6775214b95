/*
 * Checked exception that DistributionException and ModelObjectException extend, built from a
 * message and an optional cause.
 */
package com.dormebex.torgranate.operation.exceptions;

public class OperationException extends Exception
{
	public OperationException(String message)
	{
		super(message);
	}

	public OperationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
