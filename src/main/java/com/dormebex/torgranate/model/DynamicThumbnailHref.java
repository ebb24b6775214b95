package com.dormebex.torgranate.model;

/**
 * A thumbnail href that the delivery service can render at a requested size.
 */
public class DynamicThumbnailHref
{
	private final String _href;

	public DynamicThumbnailHref(String href)
	{
		_href = href;
	}

	public String getDefaultHref()
	{
		return _href;
	}

	public String getHrefForSize(int width, int height)
	{
		return _href + (_href.contains("?") ? "&" : "?") + "size=" + width + "x" + height;
	}
}
