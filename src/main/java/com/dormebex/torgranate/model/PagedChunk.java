/*
 * Wraps one page of collection elements. getElementsClone returns a new list on each call, so
 * callers may reorder or trim it without changing the chunk's own list, though the elements
 * themselves are shared.
 */
package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.signal.collection.ISignalingPagedChunk;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PagedChunk implements ISignalingPagedChunk
{
	@Inject
	static ModelObjectCache _objectCache;

	private final List<CollectionElement> _elements;

	public PagedChunk(List<CollectionElement> elements)
	{
		_elements = elements;
	}

	@Override
	public List<CollectionElement> getElementsClone()
	{
		return new ArrayList<CollectionElement>(_elements);
	}
}
