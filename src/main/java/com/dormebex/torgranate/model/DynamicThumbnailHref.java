package com.dormebex.torgranate.model;

public class DynamicThumbnailHref
{
	public String getDefaultHref()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getHrefForSize(int width, int height)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
