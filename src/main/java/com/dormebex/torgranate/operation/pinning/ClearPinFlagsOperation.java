/*
 * Resets the filtered collection's pin state to NONE under this operation's key, then persists the
 * collection so the cleared state is stored and not only held in memory.
 */
package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;

public class ClearPinFlagsOperation extends Operation<OperationProgress>
{
    private final FilteredCollection _collection;
    private final String _collectionId;

    public ClearPinFlagsOperation(final FilteredCollection collection)
    {
        super(true);
        _collection = collection;
        // The id is read once at construction, so getThreadDescription never has to call back into
        // the collection.
        _collectionId = collection.getId();
    }

    @Override
    protected void doWork() throws Throwable
    {
        _collection.setPinState(_key, this, FilteredCollection.PinState.NONE);
        _collection.persist();
    }

    @Override
    public String getThreadDescription()
    {
        return _collectionId;
    }
}
