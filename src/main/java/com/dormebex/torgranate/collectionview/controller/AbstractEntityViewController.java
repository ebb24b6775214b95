package com.dormebex.torgranate.collectionview.controller;

import android.view.View;

import com.dormebex.torgranate.content.delegates.IContentLifecycle;

/**
 * Shows one element of the collection that a CollectionViewController pages through.
 */
public abstract class AbstractEntityViewController {
    public abstract View getView();

    /**
     * IN_VIEW for the focus element, NEAR for its neighbours, EXIT_FAR when the controller is dropped.
     */
    public abstract void setContentLifecycle(WindowLocation windowLocation, IContentLifecycle.LifecycleState lifecycleState);
}
