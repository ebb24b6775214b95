package com.dormebex.torgranate.model;

import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.signal.collection.ISignalingPagedChunk;

import javax.inject.Inject;

import java.util.List;

public class CollectionChunks
{
	@Inject
	static ModelObjectCache _objectCache;

	public List<ISignalingPagedChunk> getChunks()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
