package com.dormebex.torgranate.operation.purge;

import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Purgeable;

public class PurgeManager
{
	public void registerPurgeBlocker(Purgeable purgeable, FilteredCollection collection, boolean gapUnknownFlag)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
