package com.dormebex.torgranate.operation;

/**
 * Progress of a file list download, in bytes of the listed files.
 */
public class FileListDownloadProgress extends OperationProgress
{
	public FileListDownloadProgress(int maxProgress)
	{
		super(maxProgress);
	}
}
