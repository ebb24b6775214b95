/*
 * Names the nine positions of the content window around the item in view. Each has a lifecycle
 * state, a signed distance and a sub-priority. The distance is positive for right or down and
 * negative for left or up, with 1 for near and 2 for far. The sub-priority orders right, down,
 * left, up within each ring. Each constant is a single shared instance, so the state and enabled
 * setters change the value that every user sees.
 */
package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.content.delegates.IContentLifecycle;

public enum WindowLocation {
    IN_VIEW(IContentLifecycle.LifecycleState.IN_VIEW, 0, 0, true),
    NEAR_RIGHT(IContentLifecycle.LifecycleState.NEAR,  1, 0, true),
    NEAR_DOWN(IContentLifecycle.LifecycleState.NEAR, 1, 1, true),
    NEAR_LEFT(IContentLifecycle.LifecycleState.NEAR, -1, 2, true),
    NEAR_UP(IContentLifecycle.LifecycleState.NEAR, -1, 3, true),

    FAR_RIGHT(IContentLifecycle.LifecycleState.FAR, 2, 0, true),
    FAR_DOWN(IContentLifecycle.LifecycleState.FAR, 2, 1, true),
    FAR_LEFT(IContentLifecycle.LifecycleState.FAR, -2, 2, true),
    FAR_UP(IContentLifecycle.LifecycleState.FAR, -2, 3, true);

    private final IContentLifecycle.LifecycleState _initialState;
    /**
     * Mutable and not volatile, unlike _enabled. reset restores it to _initialState but leaves
     * _enabled untouched.
     */
    private IContentLifecycle.LifecycleState _state;
    private final int _distanceFromCenter;
    private final int _subPriorityWithinWindow;
    private volatile boolean _enabled;

    WindowLocation(IContentLifecycle.LifecycleState state, int distanceFromCenter, int subPriorityWithinWindow, boolean enabled) {
        _initialState = state;
        _state = state;
        _distanceFromCenter = distanceFromCenter;
        _subPriorityWithinWindow = subPriorityWithinWindow;
        _enabled = enabled;
    }

    public IContentLifecycle.LifecycleState getLifecycleState() { return _state; }
    public void setLifecycleState(IContentLifecycle.LifecycleState state) { _state = state; }

    public int getDistanceFromInView() { return _distanceFromCenter; }
    public int getSubPriorityWithinWindow() { return _subPriorityWithinWindow; }

    public boolean isEnabled() {
        return _enabled;
    }
    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    public void reset() {
        _state = _initialState;
    }
}
