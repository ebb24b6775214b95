package com.dormebex.torgranate.utils;

import java.io.IOException;

public class ExceptionUtils
{
	public Throwable convertIOException(IOException p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public ExceptionUtils.DownloadFailureType getDownloadFailureType(Throwable p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static enum DownloadFailureType
	{
		NETWORK, FULL_DISK, OTHER
	}
}
