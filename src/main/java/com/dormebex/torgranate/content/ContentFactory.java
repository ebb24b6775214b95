/*
 * Builds HTML content for articles; getContentForHtmlUri hands the context's activity, the URI,
 * the migrated flag and the injected WebView helper to a new HtmlAssetView.
 */
package com.dormebex.torgranate.content;

import android.net.Uri;

import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.web.WebViewUtils;

import javax.inject.Inject;

/**
 * Makes the content that shows an article.
 */
public class ContentFactory {
	private final WebViewUtils _webViewUtils;

	@Inject
	public ContentFactory(WebViewUtils webViewUtils) {
		_webViewUtils = webViewUtils;
	}

	public HtmlAssetView getContentForHtmlUri(CollectionContext context, CollectionElement collectionElement, Uri uri, boolean isMigrated) {
		return new HtmlAssetView(context.getActivity(), uri, isMigrated, _webViewUtils);
	}
}
