/*
 * Keeps one static Context that dependency injection fills, shared by every caller.
 */
package com.dormebex.torgranate.utils;

import android.content.Context;

import javax.inject.Inject;

public class UriUtils
{
	@Inject
	static Context _context;
}
