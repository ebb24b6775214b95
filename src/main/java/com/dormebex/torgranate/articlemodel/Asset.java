/*
 * An asset's source string and its width and height, as read from JSON.
 */
package com.dormebex.torgranate.articlemodel;

public class Asset
{
	public String source;

	public Dimension size;
}
