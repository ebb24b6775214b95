package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

public class ArticleViewController extends AbstractEntityViewController
{
	public ArticleViewController(CollectionContext p0, CollectionElement p1, Article p2, int p3, boolean p4, boolean p5, ViewFactory p6, BackgroundExecutor p7, ThreadUtils p8, DeviceUtils p9, SignalFactory p10, ArticleViewUtils p11)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
