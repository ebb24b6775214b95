/*
 * Empty class whose no-argument constructor is marked for injection, so a graph can build it.
 */
package com.dormebex.torgranate.webview;

import javax.inject.Inject;

public class DpsCordovaWebViewFactory
{
	@Inject
	public DpsCordovaWebViewFactory()
	{
	}
}
