package com.dormebex.torgranate.collectionview.paywall;

import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.controller.CollectionScrollPositionManager;

public class MeteringDwellManager
{
	public MeteringDwellManager(CollectionContext p0, CollectionScrollPositionManager p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
