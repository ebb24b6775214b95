/*
 * Stand-in for the PDF reader component's ARApp, listed only for static injection: it holds nothing
 * but the application context it is given, so that the app's injectStatics() can run.
 */
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp
{
	@Inject
	static Context _context;
}
