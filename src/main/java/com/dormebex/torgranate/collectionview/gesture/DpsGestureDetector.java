/*
 * Singleton gesture detector that feeds every touch event first to a DpsScaleGestureDetector and
 * then, unless a pinch is under way, to the base GestureDetector, both reporting to the same
 * DpsGestureListener. Skipping the base detector during a two-finger scale keeps taps and flings
 * from being reported mid-pinch. It also tracks whether a pointer is down and whether a scale just
 * ended, and keeps a weakly held set of views in motion.
 */
package com.dormebex.torgranate.collectionview.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DpsGestureDetector extends GestureDetector {

    private DpsGestureListener _gestureListener;
    private DpsScaleGestureDetector _scaleGestureDetector;
    private boolean _dpsHandlingPointer = false;
    private boolean _isScaling = false;

    /**
     * Weak keys let a view be garbage collected without being removed; the add and remove methods
     * lock on the set itself.
     */
    private final Set<View> _viewsInMotion = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    // Shared so that a pending reset can be cancelled on the next touch down
    private final Handler _uiHandler = new Handler(Looper.getMainLooper());

    @Inject
    public DpsGestureDetector(Context context, DpsGestureListener listener) {
        super(context, listener);

        if (listener == null) {
            throw new IllegalArgumentException("Listener must not be null.");
        }

        this.setIsLongpressEnabled(false); // No long press

        _gestureListener = listener;
        _scaleGestureDetector = new DpsScaleGestureDetector(context, _gestureListener);
    }

    private Runnable _resetIsScaling = new Runnable() {
        @Override
        public void run() {
            _isScaling = false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = false;

        _scaleGestureDetector.onTouchEvent(e);

        // Requires exactly two pointers; with a third finger the events go back to the base
        // detector even while the scale detector reports progress.
        if (_scaleGestureDetector.isInProgress() && e.getPointerCount() == 2) {
            // We're scaling.
            _isScaling = true;
            handled = true;
        } else {
            handled |= super.onTouchEvent(e);
        }

        int action = e.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            _dpsHandlingPointer = true;
            _isScaling = false;
            // A new touch cancels any reset still pending from the previous lift, since _isScaling
            // was just cleared here.
            _uiHandler.removeCallbacks(_resetIsScaling);
        } else if (action == MotionEvent.ACTION_UP) {
            handled |= _gestureListener.onUp(e);
            _dpsHandlingPointer = false;
            // Keeps isScaling true for 100 ms after the lift so code reacting right after the
            // gesture can tell it ended a pinch; the reset runs on the main thread.
            _uiHandler.postDelayed(_resetIsScaling, 100L);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // Cancel clears only the pointer flag, leaving _isScaling and any pending reset
            // untouched.
            _dpsHandlingPointer = false;
        }

        return handled;
    }

    public boolean isDpsHandlingPointer() {
        return _dpsHandlingPointer;
    }

    public void setDpsHandlingPointer(boolean newValue) {
        _dpsHandlingPointer = newValue;
    }

    public boolean isScaling() {
        return _isScaling;
    }

    public void addViewInMotion(View view) {
        synchronized (_viewsInMotion) {
            _viewsInMotion.add(view);
        }
    }

    public void removeViewInMotion(View view) {
        synchronized (_viewsInMotion) {
            _viewsInMotion.remove(view);
        }
    }

}
