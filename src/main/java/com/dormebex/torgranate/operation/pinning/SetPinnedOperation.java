package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;

/**
 * Marks the collection as pinned, every part of it downloaded, and stores it.
 */
public class SetPinnedOperation extends Operation<OperationProgress>
{
	private final FilteredCollection _collection;

	public SetPinnedOperation(FilteredCollection collection)
	{
		super(true);
		_collection = collection;
	}

	@Override
	protected void doWork() throws Throwable
	{
		_collection.setPinState(_key, this, FilteredCollection.PinState.PINNED);
		_collection.persist();
	}
}
