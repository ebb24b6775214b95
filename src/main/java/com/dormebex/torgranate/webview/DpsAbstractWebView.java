package com.dormebex.torgranate.webview;

public class DpsAbstractWebView
{
	public static enum Direction
	{
		DOWN, UP
	}

	public static interface ScrollListener
	{
		void onScrollEnd(DpsAbstractWebView.Direction direction);
	}
}
