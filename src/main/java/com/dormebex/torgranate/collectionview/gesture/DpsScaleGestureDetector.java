package com.dormebex.torgranate.collectionview.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class DpsScaleGestureDetector
{
	public DpsScaleGestureDetector(Context p0, DpsGestureListener p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean onTouchEvent(MotionEvent p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isInProgress()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
