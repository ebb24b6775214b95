package com.dormebex.torgranate.model;

public class FilteredCollectionData
{
	public Object getVisibilityMap()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Object getVisibilityHash()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
