package com.dormebex.torgranate.content;

import android.view.View;

import com.dormebex.torgranate.collectionview.controller.HtmlArticleContentViewController;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;

public class HtmlAssetView implements IContent
{
	public void navToNamedAnchor(String p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void removeScrollListener(HtmlArticleContentViewController p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void addScrollListener(HtmlArticleContentViewController p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public View getView()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public IContentLifecycle getLifecycleDelegate()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean setLayerType(int layerType)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public int getMemoryEstimate(IContentLifecycle.LifecycleState state)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
