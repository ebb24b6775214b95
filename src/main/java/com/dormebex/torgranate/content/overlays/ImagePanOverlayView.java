/*
 * Shows an overlay's raster or PDF asset inside a pannable, optionally zoomable 2D scroll view
 * that starts hidden. The constructor injects dependencies, builds the content view by asset type,
 * and wraps it in a lifecycle delegate that forwards position events to that content. It then sets
 * the scroll size, the scale limits and a reset position from the overlay bounds and initial
 * viewport. A single tap on hidden content reveals it. A double tap or a loss of focus hides it
 * again, and every hide restores the initial scale and scroll.
 */
package com.dormebex.torgranate.content.overlays;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.articlemodel.ImagePanOverlay;
import com.dormebex.torgranate.articlemodel.Overlay;
import com.dormebex.torgranate.articlemodel.PdfAsset;
import com.dormebex.torgranate.articlemodel.RasterAsset;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.controller.ArticleViewUtils;
import com.dormebex.torgranate.collectionview.controller.WindowLocation;
import com.dormebex.torgranate.content.AssetView;
import com.dormebex.torgranate.content.CrossfadeView;
import com.dormebex.torgranate.content.IContent;
import com.dormebex.torgranate.content.LoadPriority;
import com.dormebex.torgranate.content.RendererFactory;
import com.dormebex.torgranate.content.ScrollView2D;
import com.dormebex.torgranate.content.delegates.ContentLifecycleDelegate;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import javax.inject.Inject;

/**
 * Wrapper view for Image Pan Overlay content type
 *
 * The content is scrollable, and is reset to its initial position and scale when hidden
 */
public class ImagePanOverlayView implements IOverlayView
{
	/**
	 * Filled by the inject call in the constructor, which must run before any of these fields is
	 * read.
	 */
	@Inject ViewFactory _viewFactory;
	@Inject ArticleViewUtils _articleViewUtils;
	@Inject RendererFactory _rendererFactory;
	
	private final boolean _scalingEnabled;
	private final ScrollView2D _scrollView;
	private final IContent _contentView;
	private final ImagePanOverlay _overlay;
	private final Article _article;
	/**
	 * Scroll position restored on every hide, computed once from the initial viewport and scale.
	 */
	private final int _initialScrollX;
	private final int _initialScrollY;
	
	private final ContentLifecycleDelegate _lifecycleDelegate;

	public ImagePanOverlayView(final CollectionContext context, Article article, final ImagePanOverlay imagePanOverlay, final SignalFactory signalFactory)
	{
		if (context == null || article == null || imagePanOverlay == null)
		{
			throw new IllegalArgumentException("Context, article, and overlay must not be null");
		}

        // Must come before _rendererFactory and _viewFactory are used below, or those fields would
        // still be null.
        MainApplication.getApplication().getApplicationGraph().inject(this);
		
		_article = article;
		_overlay = imagePanOverlay;
		
		//get viewport info
		Rect initialViewport;
		if (_overlay.initialViewport == null)
		{
			//unspecified - default to full asset size
			initialViewport = new Rect(0, 0, _overlay.asset.size.width, _overlay.asset.size.height);
		}
		else
		{
			//specified by the overlay
			initialViewport = _overlay.initialViewport;
		}
		
		//create content view, dependent on asset type
		if (_overlay.asset instanceof RasterAsset) 
		{
			_contentView = new AssetView(
					context.getActivity(), 
					_overlay.asset,
	                _rendererFactory.rendererForAsset(_article,  _overlay.asset),
					LoadPriority.ContentType.OVERLAY,
					signalFactory);
		}
		else if (_overlay.asset instanceof PdfAsset) 
		{
			//for pdf, use a crossfade view to transition to full res
			AssetView foreground = new AssetView(
					context.getActivity(), 
					_overlay.asset,
					_rendererFactory.rendererForAsset(_article, _overlay.asset),
					LoadPriority.ContentType.OVERLAY,
					signalFactory);
			
			// The second view uses the PDF-specific renderer and the OVERLAY_VIEWPORT priority,
			// and the crossfade view below pairs it with the foreground view built above.
			AssetView viewport = new AssetView(
					context.getActivity(), 
					_overlay.asset, 
					_rendererFactory.rendererForPdfAsset(_article, (PdfAsset) _overlay.asset, true, true), 
					LoadPriority.ContentType.OVERLAY_VIEWPORT,
					signalFactory);
			
			_contentView = new CrossfadeView(context.getActivity(), LoadPriority.ContentType.OVERLAY, 
					null, foreground, viewport, signalFactory, 200);
		}
		else 
		{
			// Any other asset type fails construction, so only raster and PDF assets can be shown.
			throw new IllegalArgumentException("Unhandled asset type " + _overlay.asset);
		}
		
		//lifecycle delegate forwarding to the content view
		_lifecycleDelegate = new OverlayLifecycleDelegate(this, null, signalFactory)
		{
			@Override
			public void onInView()
			{
				super.onInView();
				// Each position callback runs the base behavior first and then forwards the same
				// event, so the content view moves through the same lifecycle states as the
				// overlay.
				_contentView.getLifecycleDelegate().onInView();
			}

			@Override
			public void onNear(int subPriority, WindowLocation location)
			{
				super.onNear(subPriority, location);
				_contentView.getLifecycleDelegate().onNear(subPriority, location);
			}

			@Override
			public void onFar(int subPriority, WindowLocation location)
			{
				super.onFar(subPriority, location);
				_contentView.getLifecycleDelegate().onFar(subPriority, location);
			}

			@Override
			public void onOutside()
			{
				super.onOutside();
				_contentView.getLifecycleDelegate().onOutside();
			}

			@Override
			public void onExitFar()
			{
				super.onExitFar();
				_contentView.getLifecycleDelegate().onExitFar();
			}

			@Override
			public void onFocus()
			{
				// Focus only runs the base behavior, and the overlay stays hidden until the user
				// taps it.
				super.onFocus();
			}

			@Override
			public void onUnfocus()
			{
				// After the base unfocus the overlay is hidden, which also resets its scale and
				// scroll position.
				super.onUnfocus();

				//hide overlay on unfocus
				setOverlayEnabled(false);
			}

			// Reported regardless of whether the content view has finished loading.
			@Override
			public IContentLifecycle.ReadyState getReadyState()
			{
				//always report FULL
				return IContentLifecycle.ReadyState.FULL;
			}
		};
		
		//create scroll view wrapper
		_scrollView = _viewFactory.createScrollView(context.getActivity());
		_scrollView.setContentDescription(_overlay.contentDescriptionForAutomation);
		
		//define scalable content size in viewport coordinates (not content coordinates)
		float viewportWidth = _overlay.bounds.width();
		float viewportHeight = _overlay.bounds.height();
		// Sizes are given as counts of viewport widths and heights. For example, a 2000 px wide
		// asset in 500 px wide bounds gives widthChunks 4.0.
		float widthChunks = _overlay.asset.size.width / viewportWidth;
		float heightChunks = _overlay.asset.size.height / viewportHeight;	
		_scrollView.setDimensionsOfScrollableContent(
				ScrollView2D.SnappingType.NONE,  
				_overlay.bounds.width(), 
				widthChunks, 
				_overlay.bounds.height(), 
				heightChunks);
		
		//define scaling limits
		//to be usable, must fit asset to bounds
		float minScale = Math.min(Math.max(viewportWidth / _overlay.asset.size.width, viewportHeight / _overlay.asset.size.height), 1.0f);
		// Scale never exceeds 1, so content is never drawn larger than its asset size, while
		// minScale takes the larger fit ratio, capped at 1.
		float maxScale = 1.0f;
		
		//apply defined viewport as initial scale
		float initialScale = Math.max(viewportWidth/ initialViewport.width(), viewportHeight / initialViewport.height());
		// The viewport scale is clamped into [minScale, 1]. For example, 500x400 bounds on a
		// 2000x1000 asset give minScale max(0.25, 0.4) = 0.4, and a 1000x1000 initial viewport
		// gives max(0.5, 0.4) = 0.5, which stays 0.5.
		initialScale = Math.min(Math.max(initialScale, minScale), maxScale);	
		
		//add view at default content size
		_scrollView.addView(_contentView.getView(), 0, new RelativeLayout.LayoutParams(_overlay.asset.size.width, _overlay.asset.size.height));
		
		//scaling enabled if and only if the scaling interval is non zero, i.e. minScale != maxScale
		_scalingEnabled = (minScale != maxScale);
		// False when the asset already fits its bounds. For example, a 400x300 asset in 500x400
		// bounds gives max(1.25, 1.33), capped to 1, so minScale equals maxScale.
		_scrollView.setScalingEnabled(_scalingEnabled);
		// User scaling turned on here is switched off again by the hide at the end of the
		// constructor until the first tap.
		_scrollView.setScalingLimits(minScale, maxScale, initialScale, true);
		_scrollView.setDoubletapEnabled(false);
		
		//calculate final scroll position
		_initialScrollX = (int) (initialViewport.left + _overlay.anchorPoint.x * viewportWidth * (initialScale - 1));
		// Each offset starts at the viewport's top-left edge and shifts by the anchor times the
		// viewport size times (initialScale - 1). For example, left 100, anchor x 0.5, width 500
		// and scale 0.5 give 100 + 0.5 * 500 * -0.5 = -25.
		_initialScrollY = (int) (initialViewport.top + _overlay.anchorPoint.y * viewportHeight * (initialScale - 1));
		
		_scrollView.setVerticalScrollBarEnabled(false);
		_scrollView.setHorizontalScrollBarEnabled(false);

		_scrollView.setGestureListener(new ScrollView2D.ScrollView2DGestureListener()
		{
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				// A tap only acts while hidden. Returning true consumes it, and false leaves it
				// for other handling.
				if (_scrollView.getContentView().getVisibility() == View.INVISIBLE)
				{
					setOverlayEnabled(true);

					return true;
				}

				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				// A double tap only acts on visible content, hiding and resetting it.
				if (_scrollView.getContentView().getVisibility() == View.VISIBLE)
				{
					setOverlayEnabled(false);

					return true;
				}

				return false;
			}
		});

		//default state is hidden
		setOverlayEnabled(false);
	}

	/**
	 * Hiding restores the constructor's initial scale and scroll so that each reveal starts from
	 * the same view. Showing re-enables scrolling, and scaling only when the scale range is
	 * non-empty.
	 */
	private void setOverlayEnabled(boolean enabled)
	{
		if (enabled)
		{
			_scrollView.getContentView().setVisibility(View.VISIBLE);
			_scrollView.setScrollingEnabled(true);

			//user scaling only if the scaling interval is non zero
			_scrollView.setScalingEnabled(_scalingEnabled);
		}
		else
		{
			_scrollView.getContentView().setVisibility(View.INVISIBLE);
			_scrollView.setScrollingEnabled(false);

			//must set this as user should not be allowed to change scale
			_scrollView.setScalingEnabled(false);

			//must reset scale and position
			_scrollView.setScaleToDefault();
			// Stops any running animation before the jump below, so the stored position is where
			// the view ends up.
			_scrollView.finishAnimation();
			_scrollView.scrollToScaledPosition(_initialScrollX, _initialScrollY, false, true);
		}
	}

	/*******************************
	 * IOverlayView Interface
	 ******************************/
	
	@Override
	public View getView()
	{
		return _scrollView;
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycleDelegate;
	}

	@Override
	public boolean setLayerType(int layerType)
	{
		// Layer type and memory estimate are delegated to the content view, not to the scroll
		// wrapper.
		return _contentView.setLayerType(layerType);
	}

	@Override
	public int getMemoryEstimate(IContentLifecycle.LifecycleState state)
	{
		return _contentView.getMemoryEstimate(state);
	}

	@Override
	public Overlay getData()
	{
		return _overlay;
	}

	@Override
	public Article getArticle()
	{
		return _article;
	}
}
