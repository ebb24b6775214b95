package com.dormebex.torgranate.operation.article;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApplicationDownloadManager
{
	@Inject
	public ApplicationDownloadManager()
	{
	}
}
