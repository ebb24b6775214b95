/*
 * Defines what every displayable content offers: its view, its lifecycle delegate, a layer type
 * setter and a memory estimate for each lifecycle state.
 */
package com.dormebex.torgranate.content;

import android.view.View;

import com.dormebex.torgranate.content.delegates.IContentLifecycle;

public interface IContent {
	View getView();

	IContentLifecycle getLifecycleDelegate();

	boolean setLayerType(int layerType);

	int getMemoryEstimate(IContentLifecycle.LifecycleState state);
}
