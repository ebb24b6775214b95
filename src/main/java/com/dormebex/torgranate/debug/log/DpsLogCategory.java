package com.dormebex.torgranate.debug.log;

public enum DpsLogCategory
{
	ANALYTICS, ACTIVITY, ENTITLEMENT, MEMORY, PINNING, DRAWER, PERFORMANCE, MODEL, ARTICLE_DOWNLOAD, ARTICLE_UPDATE, SHARED_RESOURCE, BROWSE_PAGE_DOWNLOAD, PARSING;

	public boolean isEnabled()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
