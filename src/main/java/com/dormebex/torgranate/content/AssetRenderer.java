package com.dormebex.torgranate.content;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;

/**
 * Draws one asset of an article for an AssetView.
 */
public abstract class AssetRenderer {
	/**
	 * May throw OutOfMemoryError: the AssetView reports it to the MemoryManager.
	 */
	public abstract Drawable render(Resources resources) throws IOException;
}
