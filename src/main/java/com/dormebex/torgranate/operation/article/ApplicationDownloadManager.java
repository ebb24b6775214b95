package com.dormebex.torgranate.operation.article;

import javax.inject.Inject;

public class ApplicationDownloadManager
{
	@Inject
	public ApplicationDownloadManager()
	{
	}
}
