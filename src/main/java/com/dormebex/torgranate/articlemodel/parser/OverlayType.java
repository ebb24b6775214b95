/*
 * Overlay type names. ArticleJsonReader reads only IMAGE_PAN overlays and skips APPLICATION ones.
 */
package com.dormebex.torgranate.articlemodel.parser;

public enum OverlayType
{
	APPLICATION, IMAGE_PAN
}
