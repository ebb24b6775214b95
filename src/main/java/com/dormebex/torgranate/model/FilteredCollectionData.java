/*
 * Holds the content visibility a filtered collection was built with: a map from key to visibility
 * flag and the hash identifying it. Both are fixed at construction, and the getter returns the map
 * as it was passed in.
 */
package com.dormebex.torgranate.model;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The content visibility a FilteredCollection was built with.
 */
public class FilteredCollectionData
{
	@Inject
	static ModelObjectCache _objectCache;

	private final HashMap<String,Boolean> _visibilityMap;
	private final String _visibilityHash;

	public FilteredCollectionData(HashMap<String,Boolean> visibilityMap, String visibilityHash)
	{
		_visibilityMap = visibilityMap;
		_visibilityHash = visibilityHash;
	}

	public HashMap<String,Boolean> getVisibilityMap()
	{
		return _visibilityMap;
	}

	public String getVisibilityHash()
	{
		return _visibilityHash;
	}
}
