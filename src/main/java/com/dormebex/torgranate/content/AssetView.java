package com.dormebex.torgranate.content;

import android.app.Activity;
import android.view.View;

import com.dormebex.torgranate.articlemodel.Asset;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.signal.SignalFactory;

public class AssetView implements IContent
{
	public AssetView(Activity activity, Asset asset, AssetRenderer renderer, LoadPriority.ContentType contentType, SignalFactory signalFactory)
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
