/*
 * A width and a height as two integer fields.
 */
package com.dormebex.torgranate.articlemodel;

public class Dimension
{
	public int width;

	public int height;
}
