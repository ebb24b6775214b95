package com.dormebex.torgranate.content.overlays;

import com.dormebex.torgranate.content.delegates.ContentLifecycleDelegate;
import com.dormebex.torgranate.signal.SignalFactory;

/**
 * The lifecycle of an overlay view; the view's own subclass forwards it to the overlay's content.
 */
public class OverlayLifecycleDelegate extends ContentLifecycleDelegate
{
	/**
	 * unused is null from every caller.
	 */
	public OverlayLifecycleDelegate(IOverlayView overlayView, Object unused, SignalFactory signalFactory)
	{
	}
}
