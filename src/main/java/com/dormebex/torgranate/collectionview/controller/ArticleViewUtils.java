package com.dormebex.torgranate.collectionview.controller;

import android.net.Uri;

import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.ContentElement;

import javax.inject.Inject;

public class ArticleViewUtils
{
	@Inject
	public ArticleViewUtils()
	{
	}

	public Uri getHtmlArticleUri(Article p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isJupiterHtmlArticle(Article p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean needsUpdateOperation(Article p0, Collection p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean needsRefresh(Article p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean needsSynchronousEntitlementRefresh(Collection p0, Article p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isHtmlArticle(ContentElement contentElement)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean needsEntitlementRefresh(ContentElement<?> element)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
