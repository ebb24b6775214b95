package com.dormebex.torgranate.entitlement;

public class ContentVisibilityResponse
{
	public Object contentVisibilityMap;

	public long timestamp;

	public long duration;

	public Object hash;

	public ContentVisibilityResponse()
	{
	}
}
