package com.dormebex.torgranate.collectionview.controller;

import android.view.View;

import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.view.ArticleView;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

/**
 * Hosts an article's page, which shows the article's title.
 */
public class ArticleViewController extends AbstractEntityViewController
{
	private final ArticleView _articleView;

	public ArticleViewController(CollectionContext context, CollectionElement collectionElement, Article article, int elementPosition, boolean isPageSelected, boolean newDownloadsPrevented, ViewFactory viewFactory, BackgroundExecutor executor, ThreadUtils threadUtils, DeviceUtils deviceUtils, SignalFactory signalFactory, ArticleViewUtils articleViewUtils)
	{
		_articleView = viewFactory.createArticleView(context.getActivity());
		_articleView.setTitle(article.getTitle());
	}

	@Override
	public View getView()
	{
		return _articleView;
	}

	/**
	 * Nothing is loaded for the title alone.
	 */
	@Override
	public void setContentLifecycle(WindowLocation windowLocation, IContentLifecycle.LifecycleState lifecycleState)
	{
	}
}
