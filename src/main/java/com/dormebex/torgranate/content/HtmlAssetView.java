package com.dormebex.torgranate.content;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormebex.torgranate.collectionview.controller.HtmlArticleContentViewController;
import com.dormebex.torgranate.content.delegates.ContentLifecycleDelegate;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.web.WebViewUtils;
import com.dormebex.torgranate.webview.DpsAbstractWebView;

/**
 * An HTML page on disk in a web view. It starts loading when made and is FULL once the page has
 * loaded; exit-far destroys the web view.
 */
public class HtmlAssetView implements IContent {
	private final Uri _uri;
	private final DpsAbstractWebView _webView;
	private final ContentLifecycleDelegate _lifecycleDelegate;

	/**
	 * A migrated article's page keeps its fixed layout width and is zoomed out to fit.
	 */
	public HtmlAssetView(Activity activity, Uri uri, boolean isMigrated, WebViewUtils webViewUtils) {
		_uri = uri;
		_lifecycleDelegate = new ContentLifecycleDelegate() {
			@Override
			public void onExitFar() {
				_webView.destroy();
			}
		};
		_webView = new DpsAbstractWebView(activity);
		webViewUtils.applyViewerConfig(_webView);
		_webView.getSettings().setAllowFileAccess(true);
		_webView.getSettings().setUseWideViewPort(isMigrated);
		_webView.getSettings().setLoadWithOverviewMode(isMigrated);
		_webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				_lifecycleDelegate.setReadyState(HtmlAssetView.this, IContentLifecycle.ReadyState.FULL);
			}
		});
		_webView.loadUrl(uri.toString());
	}

	public void navToNamedAnchor(String namedAnchor) {
		_webView.loadUrl(_uri.buildUpon().fragment(namedAnchor).build().toString());
	}

	public void removeScrollListener(HtmlArticleContentViewController listener) {
		_webView.removeScrollListener(listener);
	}

	public void addScrollListener(HtmlArticleContentViewController listener) {
		_webView.addScrollListener(listener);
	}

	public View getView() {
		return _webView;
	}

	public IContentLifecycle getLifecycleDelegate() {
		return _lifecycleDelegate;
	}

	public boolean setLayerType(int layerType) {
		_webView.setLayerType(layerType, null);
		return true;
	}

	/**
	 * The web view's memory is its own, outside the app's estimate.
	 */
	public int getMemoryEstimate(IContentLifecycle.LifecycleState state) {
		return 0;
	}
}
