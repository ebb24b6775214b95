/*
 * Wraps an ImageView in the content lifecycle: the delegate's state callbacks call draw or drop,
 * draw reports FULL readiness after a successful render and drop reports NONE. The package-visible
 * isDrawn lets CrossfadeView wait for the drawing before it fades.
 */
package com.dormebex.torgranate.content;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.articlemodel.Asset;
import com.dormebex.torgranate.collectionview.controller.WindowLocation;
import com.dormebex.torgranate.content.delegates.ContentLifecycleDelegate;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.content.delegates.IContentLifecycle.LifecycleState;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.signal.SignalFactory;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Shows an asset through its renderer, stretched to the view's size: drawn while IN_VIEW, NEAR or
 * FAR (then FULL ready), dropped when OUTSIDE or exiting. Running out of memory while drawing is reported to the
 * MemoryManager. Assets are drawn at once on the UI thread, whatever their content type.
 */
public class AssetView implements IContent {
	/**
	 * A drawn asset holds 4 bytes (ARGB) per pixel.
	 */
	private static final int BYTES_PER_PIXEL = 4;

	/**
	 * Filled by the application graph at the start of the constructor, before any lifecycle
	 * callback can reach draw.
	 */
	@Inject MemoryManager _memoryManager;

	private final Asset _asset;
	private final AssetRenderer _renderer;
	private final ImageView _view;
	private final ContentLifecycleDelegate _lifecycleDelegate;

	public AssetView(Activity activity, Asset asset, AssetRenderer renderer, LoadPriority.ContentType contentType, SignalFactory signalFactory) {
		MainApplication.getApplication().getApplicationGraph().inject(this);

		_asset = asset;
		_renderer = renderer;
		_view = new ImageView(activity);
		_view.setScaleType(ImageView.ScaleType.FIT_XY);
		_lifecycleDelegate = new ContentLifecycleDelegate() {
			@Override
			public void onInView() {
				super.onInView();
				draw(LifecycleState.IN_VIEW);
			}

			@Override
			public void onNear(int subPriority, WindowLocation location) {
				super.onNear(subPriority, location);
				draw(LifecycleState.NEAR);
			}

			@Override
			public void onFar(int subPriority, WindowLocation location) {
				super.onFar(subPriority, location);
				draw(LifecycleState.FAR);
			}

			@Override
			public void onOutside() {
				super.onOutside();
				drop();
			}

			@Override
			public void onExitFar() {
				super.onExitFar();
				drop();
			}
		};
	}

	private void draw(LifecycleState state) {
		// An asset already drawn is not rendered again as the state moves between IN_VIEW, NEAR
		// and FAR.
		if (!isDrawn()) {
			try {
				// Rendering is synchronous; if render throws, no drawable is set, so isDrawn stays
				// false and the next IN_VIEW, NEAR or FAR call tries again.
				_view.setImageDrawable(_renderer.render(_view.getResources()));
				_lifecycleDelegate.setReadyState(this, IContentLifecycle.ReadyState.FULL);
			} catch (OutOfMemoryError e) {
				// The state passed in is what gets reported, so the manager learns in which
				// lifecycle state the drawing failed.
				_memoryManager.onOutOfMemory(this, state);
			} catch (IOException e) {
				DpsLog.e(DpsLogCategory.MODEL, e, "Cannot draw %s", _asset.source);
			}
		}
	}

	private void drop() {
		_view.setImageDrawable(null);
		_lifecycleDelegate.setReadyState(this, IContentLifecycle.ReadyState.NONE);
	}

	boolean isDrawn() {
		return _view.getDrawable() != null;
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
		_view.setLayerType(layerType, null);
		return true;
	}

	@Override
	public int getMemoryEstimate(LifecycleState state) {
		// Example: a 1024 x 768 asset is estimated at 1024 * 768 * 4 = 3,145,728 bytes in every
		// state but OUTSIDE and EXIT_FAR, which count 0; the estimate follows the asset's declared
		// size, not the view's.
		return state == LifecycleState.OUTSIDE || state == LifecycleState.EXIT_FAR ? 0 : _asset.size.width * _asset.size.height * BYTES_PER_PIXEL;
	}
}
