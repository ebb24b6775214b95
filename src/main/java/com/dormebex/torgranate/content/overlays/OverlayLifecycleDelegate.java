package com.dormebex.torgranate.content.overlays;

import com.dormebex.torgranate.content.delegates.ContentLifecycleDelegate;
import com.dormebex.torgranate.signal.SignalFactory;

public class OverlayLifecycleDelegate extends ContentLifecycleDelegate
{
	public OverlayLifecycleDelegate(IOverlayView overlayView, Object gapUnknownSecondArg, SignalFactory signalFactory)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
