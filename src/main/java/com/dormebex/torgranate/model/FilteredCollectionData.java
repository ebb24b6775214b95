package com.dormebex.torgranate.model;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class FilteredCollectionData
{
	@Inject
	static ModelObjectCache _objectCache;

	public Object getVisibilityMap()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Object getVisibilityHash()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
