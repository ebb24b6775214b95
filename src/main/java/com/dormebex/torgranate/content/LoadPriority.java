package com.dormebex.torgranate.content;

public class LoadPriority
{
	public static enum ContentType
	{
		OVERLAY, OVERLAY_VIEWPORT
	}
}
