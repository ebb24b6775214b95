package com.dormebex.torgranate.web;

import android.webkit.WebView;

public class WebViewUtils
{
	public void applyViewerConfig(WebView p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
