/*
 * Declares an empty class with no fields or methods.
 */
package com.dormebex.torgranate.operation.article;

public class ArticleAndOverlaysXmlDownloadOperation
{

}
