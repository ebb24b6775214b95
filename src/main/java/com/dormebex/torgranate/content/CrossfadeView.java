/*
 * Stacks two asset views in one frame layout, the target transparent on top of the source. Every
 * lifecycle callback is forwarded to both children, source first; in IN_VIEW, NEAR and FAR a fade
 * is tried after forwarding, so the target's synchronous draw has already happened. Memory
 * estimate and layer type combine the two children.
 */
package com.dormebex.torgranate.content;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dormebex.torgranate.collectionview.controller.WindowLocation;
import com.dormebex.torgranate.content.delegates.ContentLifecycleDelegate;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.signal.SignalFactory;

/**
 * Shows one AssetView and fades to a second one over it once the second has drawn its asset; both
 * follow its lifecycle.
 */
public class CrossfadeView implements IContent {
	private final FrameLayout _view;
	private final AssetView _from;
	private final AssetView _to;
	private final int _crossfadeDurationMs;
	private final ContentLifecycleDelegate _lifecycleDelegate;

	/**
	 * unused is null from every caller.
	 */
	public CrossfadeView(Activity activity, LoadPriority.ContentType contentType, Object unused, AssetView from, AssetView to, SignalFactory signalFactory, int crossfadeDurationMs) {
		_from = from;
		_to = to;
		_crossfadeDurationMs = crossfadeDurationMs;
		_view = new FrameLayout(activity);
		_view.addView(from.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		_view.addView(to.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Starts invisible; crossfade treats alpha 0 as not yet faded.
		to.getView().setAlpha(0);
		_lifecycleDelegate = new ContentLifecycleDelegate() {
			@Override
			public void onInView() {
				super.onInView();
				_from.getLifecycleDelegate().onInView();
				_to.getLifecycleDelegate().onInView();
				crossfade();
			}

			@Override
			public void onNear(int subPriority, WindowLocation location) {
				super.onNear(subPriority, location);
				_from.getLifecycleDelegate().onNear(subPriority, location);
				_to.getLifecycleDelegate().onNear(subPriority, location);
				crossfade();
			}

			@Override
			public void onFar(int subPriority, WindowLocation location) {
				super.onFar(subPriority, location);
				_from.getLifecycleDelegate().onFar(subPriority, location);
				_to.getLifecycleDelegate().onFar(subPriority, location);
				crossfade();
			}

			@Override
			public void onOutside() {
				super.onOutside();
				_from.getLifecycleDelegate().onOutside();
				_to.getLifecycleDelegate().onOutside();
				// Both children drop their drawables first, then the target is hidden so its next
				// draw fades in from transparent again.
				_to.getView().setAlpha(0);
			}

			@Override
			public void onExitFar() {
				super.onExitFar();
				_from.getLifecycleDelegate().onExitFar();
				_to.getLifecycleDelegate().onExitFar();
				_to.getView().setAlpha(0);
			}
		};
	}

	private void crossfade() {
		// Fades only when the target has its drawable and is still fully transparent, so a fade
		// already under way or finished is not started again by later NEAR or FAR calls.
		if (_to.isDrawn() && _to.getView().getAlpha() == 0) {
			_to.getView().animate().alpha(1).setDuration(_crossfadeDurationMs);
		}
	}

	@Override
	public View getView() {
		return _view;
	}

	@Override
	public IContentLifecycle getLifecycleDelegate() {
		return _lifecycleDelegate;
	}

	@Override
	public boolean setLayerType(int layerType) {
		// Short-circuits: if the source refuses, the target's layer type is left unchanged.
		return _from.setLayerType(layerType) && _to.setLayerType(layerType);
	}

	@Override
	public int getMemoryEstimate(IContentLifecycle.LifecycleState state) {
		// Example: two 1000 x 500 assets give 2,000,000 + 2,000,000 = 4,000,000 bytes in drawing
		// states, and 0 when OUTSIDE or EXIT_FAR.
		return _from.getMemoryEstimate(state) + _to.getMemoryEstimate(state);
	}
}
