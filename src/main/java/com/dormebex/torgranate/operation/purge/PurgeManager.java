package com.dormebex.torgranate.operation.purge;

import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Purgeable;

import javax.inject.Inject;

public class PurgeManager
{
	@Inject
	public PurgeManager()
	{
	}

	public void registerPurgeBlocker(Purgeable purgeable, FilteredCollection collection, boolean gapUnknownFlag)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
