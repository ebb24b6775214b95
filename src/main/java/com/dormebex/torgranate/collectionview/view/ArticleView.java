package com.dormebex.torgranate.collectionview.view;

import android.app.Activity;

public class ArticleView
{
	public ArticleView(Activity p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
