package com.dormebex.torgranate.collectionview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dormebex.torgranate.collectionview.gesture.DpsGestureDetector;

/**
 * The collection fragment's view: shows the focus element's view and feeds every touch on it to
 * the gesture detector, before its children see it.
 */
public class CollectionView extends FrameLayout
{
	private DpsGestureDetector _gestureDetector;

	public CollectionView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setGestureDetector(DpsGestureDetector gestureDetector)
	{
		_gestureDetector = gestureDetector;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		boolean handled = _gestureDetector != null && _gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event) || handled;
	}
}
