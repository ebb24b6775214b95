package com.dormebex.torgranate.utils;

import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.List;

public class DatabaseUtils
{
	public List<CollectionElement> getCollectionElementsWithContentElement(FilteredCollection p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Collection getCollection(String p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public FilteredCollection getFilteredCollection(String p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public List<FilteredCollection> getCollectionsWithoutPinState(FilteredCollection.PinState p0, String p1, boolean p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
