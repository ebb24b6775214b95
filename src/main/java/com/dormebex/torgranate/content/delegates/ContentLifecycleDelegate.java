package com.dormebex.torgranate.content.delegates;

import com.dormebex.torgranate.collectionview.controller.WindowLocation;
import com.dormebex.torgranate.content.IContent;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;

/**
 * The lifecycle of one content: keeps its ready state and tells the ready handlers when it
 * changes. The lifecycle callbacks do nothing here; content that loads or unloads on them overrides
 * them.
 */
public class ContentLifecycleDelegate implements IContentLifecycle
{
	private final SignalFactory.SignalImpl<IContent> _readyToDisplaySignal = new SignalFactory.SignalImpl<IContent>();
	private IContentLifecycle.ReadyState _readyState = IContentLifecycle.ReadyState.NONE;

	public void onInView()
	{
	}

	public void onNear(int subPriority, WindowLocation location)
	{
	}

	public void onFar(int subPriority, WindowLocation location)
	{
	}

	public void onOutside()
	{
	}

	public void onExitFar()
	{
	}

	public void onFocus()
	{
	}

	public void onUnfocus()
	{
	}

	public IContentLifecycle.ReadyState getReadyState()
	{
		return _readyState;
	}

	/**
	 * The handlers get the content on each change of its ready state.
	 */
	public void addReadyToDisplayHandler(Signal.Handler<IContent> handler)
	{
		_readyToDisplaySignal.add(handler);
	}

	/**
	 * The content is the one this delegate is the lifecycle of.
	 */
	public void setReadyState(IContent content, IContentLifecycle.ReadyState readyState)
	{
		if (_readyState != readyState)
		{
			_readyState = readyState;
			_readyToDisplaySignal.dispatch(content);
		}
	}
}
