/*
 * The two orientations, portrait and landscape, declared in that ordinal order.
 */
package com.dormebex.torgranate.model.enums;

public enum Orientation
{
	PORTRAIT, LANDSCAPE
}
