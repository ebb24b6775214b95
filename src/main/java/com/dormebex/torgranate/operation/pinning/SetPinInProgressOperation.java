/*
 * Runs as the first step of PinCollectionOperationList, before the browse page and the articles
 * are downloaded.
 */
package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;

/**
 * Marks the collection's pin as in progress and stores it.
 */
public class SetPinInProgressOperation extends Operation<OperationProgress>
{
	private final FilteredCollection _collection;

	public SetPinInProgressOperation(FilteredCollection collection)
	{
		super(true);
		_collection = collection;
	}

	@Override
	protected void doWork() throws Throwable
	{
		// Passes the operation's _key and the operation itself along with the new state; persist
		// then writes the collection.
		_collection.setPinState(_key, this, FilteredCollection.PinState.PIN_IN_PROGRESS);
		_collection.persist();
	}
}
