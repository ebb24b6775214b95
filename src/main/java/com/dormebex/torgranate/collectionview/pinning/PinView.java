package com.dormebex.torgranate.collectionview.pinning;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

public class PinView extends FrameLayout
{
	public void postConstruct(PinManager p0, ThreadUtils p1, CollectionEvents p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public PinView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
