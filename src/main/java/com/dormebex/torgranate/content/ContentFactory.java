package com.dormebex.torgranate.content;

import android.net.Uri;

import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.model.joins.CollectionElement;

public class ContentFactory
{
	public HtmlAssetView getContentForHtmlUri(CollectionContext context, CollectionElement collectionElement, Uri uri, boolean isMigrated)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
