package com.dormebex.torgranate.web;

import android.webkit.WebView;

import javax.inject.Inject;

public class WebViewUtils
{
	@Inject
	public WebViewUtils()
	{
	}

	/**
	 * The settings a web page of the service needs to run its scripts and forms.
	 */
	public void applyViewerConfig(WebView webView)
	{
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
	}
}
