package com.dormebex.torgranate.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ScrollView2D extends RelativeLayout
{
	public void setScalingEnabled(boolean p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setScalingLimits(float p0, float p1, float p2, boolean p3)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setDoubletapEnabled(boolean p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public View getContentView()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setScrollingEnabled(boolean p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setScaleToDefault()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void finishAnimation()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void scrollToScaledPosition(int p0, int p1, boolean p2, boolean p3)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setDimensionsOfScrollableContent(ScrollView2D.SnappingType p0, float p1, float p2, float p3, float p4)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public ScrollView2D(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setGestureListener(ScrollView2D.ScrollView2DGestureListener listener)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static interface ScrollView2DGestureListener
	{
		boolean onSingleTapConfirmed(MotionEvent e);

		boolean onDoubleTap(MotionEvent e);
	}

	public static enum SnappingType
	{
		NONE
	}
}
