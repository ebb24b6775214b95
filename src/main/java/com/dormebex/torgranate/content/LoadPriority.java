/*
 * Holds only a nested enum of three content types: tile, overlay and overlay viewport.
 */
package com.dormebex.torgranate.content;

public class LoadPriority {
	public static enum ContentType {
		TILE, OVERLAY, OVERLAY_VIEWPORT
	}
}
