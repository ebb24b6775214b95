/*
 * A mutable width and height pair, set and read directly through public fields.
 */
package com.dormebex.torgranate.model;

public class ImageSize
{
	public int width;

	public int height;
}
