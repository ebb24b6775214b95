/*
 * Declares the callbacks a content gets as its place relative to the visible window changes, plus
 * its ready state and the handlers told of it. ContentLifecycleDelegate gives empty callbacks and
 * the ready-state bookkeeping.
 */
package com.dormebex.torgranate.content.delegates;

import com.dormebex.torgranate.collectionview.controller.WindowLocation;
import com.dormebex.torgranate.content.IContent;
import com.dormebex.torgranate.signal.Signal;

public interface IContentLifecycle
{
	void onInView();

	void onNear(int subPriority, WindowLocation location);

	void onFar(int subPriority, WindowLocation location);

	void onOutside();

	void onExitFar();

	void onFocus();

	void onUnfocus();

	IContentLifecycle.ReadyState getReadyState();

	void addReadyToDisplayHandler(Signal.Handler<IContent> handler);

	/**
	 * The states IContent.getMemoryEstimate is asked about, so a content can report different
	 * memory use for each.
	 */
	public static enum LifecycleState
	{
		IN_VIEW, OUTSIDE, NEAR, FAR, EXIT_FAR
	}

	/**
	 * NONE until the content can be shown; FULL once it is shown whole.
	 */
	public static enum ReadyState
	{
		NONE, FULL
	}
}
