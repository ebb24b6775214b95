package com.dormebex.torgranate.collectionview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dormebex.torgranate.R;

/**
 * Covers the collection view until its content is there.
 */
public class SplashScreenView extends FrameLayout
{
	/**
	 * One solid colour that takes every touch.
	 */
	public void postConstruct()
	{
		setBackgroundColor(getResources().getColor(R.color.splashBackground));
		setClickable(true);
	}

	public SplashScreenView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
