package com.dormebex.torgranate.content;

import android.app.Activity;
import android.view.View;

import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.signal.SignalFactory;

public class CrossfadeView implements IContent
{
	public CrossfadeView(Activity activity, LoadPriority.ContentType contentType, Object gapUnknownNullArg, AssetView background, AssetView foreground, SignalFactory signalFactory, int crossfadeDurationMs)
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
