package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.signal.SignalFactory;

public class CollectionScrollPositionManager
{
	public CollectionScrollPositionManager(CollectionElement p0, Collection p1, CollectionScrollPositionManager.ScrollPositionManagerMode p2, SignalFactory p3, boolean p4)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public CollectionScrollPositionManager(CollectionElement p0, FilteredCollection p1, CollectionScrollPositionManager.ScrollPositionManagerMode p2, SignalFactory p3, boolean p4)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static enum ScrollPositionManagerMode
	{
		PINNING
	}
}
