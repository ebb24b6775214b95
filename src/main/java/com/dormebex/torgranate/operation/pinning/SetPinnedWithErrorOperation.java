package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;

/**
 * Marks the collection as pinned with an error, some of it not downloaded, and stores it.
 */
public class SetPinnedWithErrorOperation extends Operation<OperationProgress>
{
	private final FilteredCollection _collection;

	public SetPinnedWithErrorOperation(FilteredCollection collection)
	{
		super(true);
		_collection = collection;
	}

	@Override
	protected void doWork() throws Throwable
	{
		_collection.setPinState(_key, this, FilteredCollection.PinState.PINNED_WITH_ERROR);
		_collection.persist();
	}
}
