package com.dormebex.torgranate.content.delegates;

import com.dormebex.torgranate.collectionview.controller.WindowLocation;
import com.dormebex.torgranate.content.IContent;
import com.dormebex.torgranate.signal.Signal;

public class ContentLifecycleDelegate implements IContentLifecycle
{
	public void onInView()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void onNear(int subPriority, WindowLocation location)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void onFar(int subPriority, WindowLocation location)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void onOutside()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void onExitFar()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void onFocus()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void onUnfocus()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public IContentLifecycle.ReadyState getReadyState()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void addReadyToDisplayHandler(Signal.Handler<IContent> handler)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
