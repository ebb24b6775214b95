/*
 * An Asset subclass that ArticleJsonReader uses for tile images and non-PDF overlay assets.
 */
package com.dormebex.torgranate.articlemodel;

public class RasterAsset extends Asset
{

}
