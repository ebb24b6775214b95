/*
 * Wraps the platform scale detector so it can be built straight from a DpsGestureListener, which
 * supplies every scale callback.
 */
package com.dormebex.torgranate.collectionview.gesture;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * Reports two-finger scaling to the DpsGestureListener.
 */
public class DpsScaleGestureDetector extends ScaleGestureDetector {
    public DpsScaleGestureDetector(Context context, DpsGestureListener listener) {
        super(context, listener);
    }
}
