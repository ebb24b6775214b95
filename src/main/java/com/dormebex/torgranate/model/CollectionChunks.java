package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.signal.collection.ISignalingPagedChunk;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The elements of a collection in pages. The delivery service sends a collection's elements as one
 * page, so there is one chunk.
 */
public class CollectionChunks
{
	@Inject
	static ModelObjectCache _objectCache;

	private final List<ISignalingPagedChunk> _chunks;

	public CollectionChunks(List<CollectionElement> elements)
	{
		_chunks = Collections.<ISignalingPagedChunk>singletonList(new PagedChunk(elements));
	}

	public List<ISignalingPagedChunk> getChunks()
	{
		return _chunks;
	}
}
