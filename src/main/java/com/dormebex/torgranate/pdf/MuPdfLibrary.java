/*
 * Holds only a static Android Context field marked for injection; nothing else.
 */
package com.dormebex.torgranate.pdf;

import android.content.Context;

import javax.inject.Inject;

public class MuPdfLibrary
{
	@Inject
	static Context _context;
}
