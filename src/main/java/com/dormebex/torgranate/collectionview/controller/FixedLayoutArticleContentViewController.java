package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.analytics.ArticleEvents;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.signal.SignalFactory;

public class FixedLayoutArticleContentViewController extends AbstractArticleContentViewController
{
	public FixedLayoutArticleContentViewController(CollectionContext collectionContext, CollectionElement collectionElement, int elementPosition, boolean isPageSelected, SignalFactory signalFactory, CollectionEvents collectionEvents, ArticleEvents articleEvents)
	{
		super(collectionContext, signalFactory);
		throw new UnsupportedOperationException("not written yet");
	}
}
