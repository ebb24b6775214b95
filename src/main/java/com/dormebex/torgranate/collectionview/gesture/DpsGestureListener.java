package com.dormebex.torgranate.collectionview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class DpsGestureListener implements GestureDetector.OnGestureListener
{
	public boolean onUp(MotionEvent p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
