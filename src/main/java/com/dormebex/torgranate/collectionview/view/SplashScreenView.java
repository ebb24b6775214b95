package com.dormebex.torgranate.collectionview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplashScreenView extends FrameLayout
{
	public void postConstruct()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public SplashScreenView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
