package com.dormebex.torgranate.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Scrolls and scales its content view, its first child, in two dimensions: a drag scrolls it, a
 * pinch scales it about its top left corner within the scaling limits. Taps go to the gesture
 * listener first; a double tap the listener does not take resets the scale, when double taps are
 * enabled. Scrolls and scales apply at once, with no animation.
 */
public class ScrollView2D extends RelativeLayout {
	private final GestureDetector _gestureDetector;
	private final ScaleGestureDetector _scaleGestureDetector;
	private ScrollView2D.ScrollView2DGestureListener _gestureListener;

	private boolean _isScrollingEnabled = true;
	private boolean _isScalingEnabled = true;
	private boolean _isDoubletapEnabled = true;
	private float _minScale = 1;
	private float _maxScale = 1;
	private float _defaultScale = 1;
	private float _scale = 1;
	/**
	 * The content's size at scale 1.
	 */
	private float _contentWidth;
	private float _contentHeight;

	public ScrollView2D(Context context, AttributeSet attrs) {
		super(context, attrs);
		_gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent start, MotionEvent e, float distanceX, float distanceY) {
				if (_isScrollingEnabled) {
					scrollToScaledPosition(getScrollX() + (int) distanceX, getScrollY() + (int) distanceY, false, true);
				}
				return _isScrollingEnabled;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return _gestureListener != null && _gestureListener.onSingleTapConfirmed(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (_gestureListener != null && _gestureListener.onDoubleTap(e)) {
					return true;
				}
				if (_isDoubletapEnabled && _isScalingEnabled) {
					setScaleToDefault();
					return true;
				}
				return false;
			}
		});
		_scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (_isScalingEnabled) {
					setScale(_scale * detector.getScaleFactor());
				}
				return _isScalingEnabled;
			}
		});
	}

	/**
	 * Its children keep the size their layout params give, however large: they are scrolled and
	 * scaled, not fitted.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getLayoutParams().width;
			int height = child.getLayoutParams().height;
			child.measure(MeasureSpec.makeMeasureSpec(width < 0 ? getMeasuredWidth() : width, MeasureSpec.EXACTLY),
			              MeasureSpec.makeMeasureSpec(height < 0 ? getMeasuredHeight() : height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// While it scrolls, a drag on it is its own, not its parent's.
			getParent().requestDisallowInterceptTouchEvent(_isScrollingEnabled);
		}
		_scaleGestureDetector.onTouchEvent(event);
		_gestureDetector.onTouchEvent(event);
		return true;
	}

	public void setGestureListener(ScrollView2D.ScrollView2DGestureListener listener) {
		_gestureListener = listener;
	}

	public View getContentView() {
		return getChildAt(0);
	}

	public void setScrollingEnabled(boolean isScrollingEnabled) {
		_isScrollingEnabled = isScrollingEnabled;
	}

	public void setScalingEnabled(boolean isScalingEnabled) {
		_isScalingEnabled = isScalingEnabled;
	}

	public void setDoubletapEnabled(boolean isDoubletapEnabled) {
		_isDoubletapEnabled = isDoubletapEnabled;
	}

	/**
	 * The content is widthChunks chunks of chunkWidth wide and heightChunks chunks of chunkHeight
	 * high; NONE, the only snapping type, snaps to no chunk.
	 */
	public void setDimensionsOfScrollableContent(ScrollView2D.SnappingType snappingType, float chunkWidth, float widthChunks, float chunkHeight, float heightChunks) {
		_contentWidth = chunkWidth * widthChunks;
		_contentHeight = chunkHeight * heightChunks;
	}

	public void setScalingLimits(float minScale, float maxScale, float defaultScale, boolean scaleToDefault) {
		_minScale = minScale;
		_maxScale = maxScale;
		_defaultScale = defaultScale;
		if (scaleToDefault) {
			setScaleToDefault();
		}
	}

	public void setScaleToDefault() {
		setScale(_defaultScale);
	}

	private void setScale(float scale) {
		_scale = Math.max(_minScale, Math.min(_maxScale, scale));
		View content = getContentView();
		if (content != null) {
			content.setPivotX(0);
			content.setPivotY(0);
			content.setScaleX(_scale);
			content.setScaleY(_scale);
		}
		scrollToScaledPosition(getScrollX(), getScrollY(), false, true);
	}

	/**
	 * Nothing to finish: scrolls and scales apply at once.
	 */
	public void finishAnimation() {
	}

	/**
	 * Scrolls to a position in the scaled content; clamped, it stays within the content.
	 */
	public void scrollToScaledPosition(int x, int y, boolean isAnimated, boolean isClamped) {
		if (isClamped) {
			x = Math.max(0, Math.min(x, (int) (_contentWidth * _scale) - getWidth()));
			y = Math.max(0, Math.min(y, (int) (_contentHeight * _scale) - getHeight()));
		}
		scrollTo(x, y);
	}

	public static interface ScrollView2DGestureListener {
		boolean onSingleTapConfirmed(MotionEvent e);

		boolean onDoubleTap(MotionEvent e);
	}

	public static enum SnappingType {
		NONE
	}
}
