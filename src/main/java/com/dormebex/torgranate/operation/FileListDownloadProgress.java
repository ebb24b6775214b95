package com.dormebex.torgranate.operation;

public class FileListDownloadProgress extends OperationProgress
{
	public FileListDownloadProgress(int p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
