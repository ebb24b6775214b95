/*
 * An Asset subclass that ArticleJsonReader uses for sources ending in ".pdf".
 */
package com.dormebex.torgranate.articlemodel;

public class PdfAsset extends Asset
{

}
