package com.dormebex.torgranate.webview;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * A web view that tells its scroll listeners when a vertical scroll ends: once its scroll position
 * has rested for SCROLL_END_DELAY_MS, in the direction it moved since the scroll began.
 */
public class DpsAbstractWebView extends WebView
{
	private static final int SCROLL_END_DELAY_MS = 100;

	private final List<ScrollListener> _scrollListeners = new ArrayList<ScrollListener>();
	/**
	 * The vertical position where the scroll under way began; -1 while none is.
	 */
	private int _scrollStartY = -1;

	private final Runnable _scrollEndRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			final int startY = _scrollStartY;
			_scrollStartY = -1;
			if (getScrollY() != startY)
			{
				for (ScrollListener listener : new ArrayList<ScrollListener>(_scrollListeners))
				{
					listener.onScrollEnd(getScrollY() > startY ? Direction.DOWN : Direction.UP);
				}
			}
		}
	};

	public DpsAbstractWebView(Context context)
	{
		super(context);
	}

	public void addScrollListener(ScrollListener listener)
	{
		_scrollListeners.add(listener);
	}

	public void removeScrollListener(ScrollListener listener)
	{
		_scrollListeners.remove(listener);
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop)
	{
		super.onScrollChanged(left, top, oldLeft, oldTop);
		if (_scrollStartY == -1)
		{
			_scrollStartY = oldTop;
		}
		removeCallbacks(_scrollEndRunnable);
		postDelayed(_scrollEndRunnable, SCROLL_END_DELAY_MS);
	}

	public static enum Direction
	{
		DOWN, UP
	}

	public static interface ScrollListener
	{
		void onScrollEnd(DpsAbstractWebView.Direction direction);
	}
}
