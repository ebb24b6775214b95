/*
 * Content that is an overlay: beyond IContent it gives the overlay's data and the article that
 * overlay belongs to.
 */
package com.dormebex.torgranate.content.overlays;

import com.dormebex.torgranate.articlemodel.Overlay;
import com.dormebex.torgranate.content.IContent;
import com.dormebex.torgranate.model.Article;

public interface IOverlayView extends IContent
{
	Overlay getData();

	Article getArticle();
}
