package com.dormebex.torgranate.debug.log;

import android.util.Log;

/**
 * The areas the app logs under; each logs with its own tag, "Dps" plus its name. A category is
 * enabled when that tag is loggable at VERBOSE (on a device: setprop log.tag.DpsPERFORMANCE VERBOSE).
 */
public enum DpsLogCategory
{
	ANALYTICS, ACTIVITY, ENTITLEMENT, MEMORY, PINNING, DRAWER, PERFORMANCE, MODEL, ARTICLE_DOWNLOAD, ARTICLE_UPDATE,
	SHARED_RESOURCE, BROWSE_PAGE_DOWNLOAD, PARSING;

	public String getTag()
	{
		return "Dps" + name();
	}

	public boolean isEnabled()
	{
		return Log.isLoggable(getTag(), Log.VERBOSE);
	}
}
