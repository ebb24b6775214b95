package com.dormebex.torgranate.model;

import com.dormebex.torgranate.signal.collection.ISignalingPagedChunk;

import java.util.List;

public class CollectionChunks
{
	public List<ISignalingPagedChunk> getChunks()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
