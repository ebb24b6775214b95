/*
 * Builds the app's views and its collection fragment from layout resources, handing each custom
 * view the services it needs. The services arrive by field injection through the adapter, and the
 * class is a graph singleton, so callers that get it from the graph share one set of services.
 * Most methods inflate a layout with the Activity's or Context's LayoutInflater and cast the root
 * to the expected view class. The splash, paywall and pin views then receive a postConstruct call,
 * two of them with injected services. createCollectionViewContainer adjusts margins for the status
 * and navigation bars, and createCollectionFragment reuses a saved fragment or adds a new one.
 */
package com.dormebex.torgranate.utils.factories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.browseview.view.UpdatePill;
import com.dormebex.torgranate.collectionview.CollectionFragment;
import com.dormebex.torgranate.collectionview.paywall.PaywallView;
import com.dormebex.torgranate.collectionview.pinning.PinManager;
import com.dormebex.torgranate.collectionview.pinning.PinView;
import com.dormebex.torgranate.collectionview.view.ArticleView;
import com.dormebex.torgranate.collectionview.view.CollectionDrawerLayout;
import com.dormebex.torgranate.collectionview.view.CollectionView;
import com.dormebex.torgranate.collectionview.view.EntityView;
import com.dormebex.torgranate.collectionview.view.SplashScreenView;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.content.ScrollView2D;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.enums.Orientation;
import com.dormebex.torgranate.purchasing.PurchasingService;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewFactory
{
	/**
	 * These fields are package-visible and not final so the adapter in this package can assign
	 * them after construction, and they are null until that injection runs.
	 */
	@Inject
	ThreadUtils _threadUtils;
	@Inject
	PurchasingService _purchasingService;
	@Inject
	SettingsService _settingsService;
	@Inject
	EntitlementService _entitlementService;
	@Inject
	CollectionEvents _collectionEvents;
	@Inject
	PinManager _pinManager;
	@Inject
	BackgroundExecutor _executor;
	@Inject
	DeviceUtils _deviceUtils;
	@Inject
	AuthenticationModel _authModel;

	@Inject
	public ViewFactory()
	{
	}

	public ScrollView2D createScrollView(final Activity activity)
	{
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root returns the layout's root view unattached, and the layout
		// attributes on that root element are not applied. The cast throws ClassCastException if
		// the layout's root is not a ScrollView2D.
		return (ScrollView2D) layoutInflater.inflate(R.layout.scroll_view, null);
	}

	public void inflateVideoOverlayView(final Context context, final ViewGroup rootView)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing rootView as the root attaches the inflated controls to it, and inflate then
		// returns rootView itself, so there is nothing new to return.
		inflater.inflate(R.layout.video_controls_overlay, rootView);
	}

	public void inflateVideoControls(final Context context, final ViewGroup rootView)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.video_controls, rootView);
	}

	public ViewGroup createFullscreenVideoView(final Activity activity)
	{
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (ViewGroup) layoutInflater.inflate(R.layout.chapter_viewer_video_fill_screen, null);
	}

	public ArticleView createArticleView(final Activity activity)
	{
		// Unlike the other views, this one is built in code rather than inflated.
		return new ArticleView(activity);
	}

	public EntityView createBrowseView(final Activity activity)
	{
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (EntityView) layoutInflater.inflate(R.layout.browse_view, null);
	}

	public SplashScreenView createSplashScreenView(final Activity activity, final ViewGroup rootContainer)
	{
		final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing rootContainer with attachToRoot false lets the container build layout params
		// from the XML's layout attributes, while the caller still decides when to add the view.
		final SplashScreenView splashScreenView =  (SplashScreenView) layoutInflater.inflate(R.layout.splash_screen, rootContainer, false);
		// postConstruct is called only after inflation has returned, when all child views are in
		// place.
		splashScreenView.postConstruct();
		return splashScreenView;
	}

	public PaywallView createPaywallView(final Activity activity, final ViewGroup rootContainer, final Collection collection, final ContentElement entity)
	{
		final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final PaywallView paywallView =  (PaywallView) layoutInflater.inflate(R.layout.paywall_overlay, rootContainer, false);
		// The paywall gets the collection and entity it covers plus seven injected services. If
		// this is called before injection, those service arguments are null.
		paywallView.postConstruct(collection, entity, _entitlementService, _authModel, _threadUtils, _executor, _settingsService, _purchasingService, _deviceUtils);
		return paywallView;
	}

	public UpdatePill createUpdatePill(final Activity activity, final ViewGroup rootContainer)
	{
		final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (UpdatePill) layoutInflater.inflate(R.layout.update_pill, rootContainer, false);
	}

	public PinView createPinView(final Activity activity, final ViewGroup rootContainer)
	{
		final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final PinView pinView =  (PinView) layoutInflater.inflate(R.layout.pin_overlay, rootContainer, false);
		// The pin overlay gets the pin manager, thread utilities and collection analytics, in the
		// same way as the paywall.
		pinView.postConstruct(_pinManager, _threadUtils, _collectionEvents);
		return pinView;
	}

	public CollectionView createCollectionFragmentLayout(final Activity activity)
	{
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (CollectionView) layoutInflater.inflate(R.layout.collection_fragment_layout, null);
	}

	public CollectionDrawerLayout createCollectionViewContainer(final Context context)
	{
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The container is inflated without a parent, so the margins set below change the params
		// that its child views already hold inside this layout.
		CollectionDrawerLayout collectionViewContainer = (CollectionDrawerLayout)layoutInflater.inflate(R.layout.activity_chapter_viewer_layout, null);
		// Adjust content layout top margin with respect to status bar height
		int topMargin = _deviceUtils.getStatusBarHeight();

		// The content area and the toolbar are both shifted down by the status bar height. The
		// casts assume contentLayout is a direct child of a DrawerLayout and toolbar a direct
		// child of an AppBarLayout.
		View contentLayoutView = collectionViewContainer.findViewById(R.id.contentLayout);
		DrawerLayout.LayoutParams contentLayoutParams = (DrawerLayout.LayoutParams) contentLayoutView.getLayoutParams();
		contentLayoutParams.topMargin = topMargin;

		View toolbarView = collectionViewContainer.findViewById(R.id.toolbar); 
		AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams)toolbarView.getLayoutParams();
		toolbarParams.topMargin = topMargin;

		// Hard nav bar adjustments for content view
		if (Orientation.LANDSCAPE == _deviceUtils.getCurrentOrientation() &&
			!MainApplication.isTablet() )
		{
			// In landscape on a non-tablet, the navigation bar width becomes a right margin on the
			// app bar; otherwise its height becomes a bottom margin on the content. With TalkBack
			// enabled, either margin is 0. For example, a phone in landscape with TalkBack off and
			// a bar width of 48 gets an app bar rightMargin of 48. A tablet in landscape with a
			// bar height of 48 gets a content bottomMargin of 48.
			View appBarView = collectionViewContainer.findViewById(R.id.appBar);
			FrameLayout.LayoutParams appBarParams = (FrameLayout.LayoutParams)appBarView.getLayoutParams();
			appBarParams.rightMargin = _deviceUtils.isTalkbackEnabled() ? 0 : _deviceUtils.getSoftNavigationBarWidth();
		}
		else
		{
			contentLayoutParams.bottomMargin = _deviceUtils.isTalkbackEnabled() ? 0 : _deviceUtils.getSoftNavigationBarHeight();
		}

		// The margins are changed on the existing LayoutParams objects without a layout request,
		// because the container has not been attached or laid out yet.
		return collectionViewContainer;
	}

	public CollectionFragment createCollectionFragment(final FragmentActivity fragmentActivity, final Bundle savedInstanceState, final String ChapterViewerFragmentTag)
	{
		CollectionFragment collectionFragment;
		// A null savedInstanceState means a fresh start, so a new fragment is added. On
		// recreation, the fragment reference saved under the tag is looked up in the bundle, and a
		// new fragment is added if none was stored.
		if (savedInstanceState == null)
		{
			collectionFragment = addFragment(fragmentActivity, ChapterViewerFragmentTag);
		}
		else
		{
			FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
			// getFragment reads a reference stored with FragmentManager.putFragment under this key
			// and returns null when the key is absent, which the next check handles.
			collectionFragment = (CollectionFragment) fragmentManager.getFragment(savedInstanceState, ChapterViewerFragmentTag);
			if (collectionFragment == null)
			{
				collectionFragment = addFragment(fragmentActivity, ChapterViewerFragmentTag);
			}
		}
		return collectionFragment;
	}

	private CollectionFragment addFragment(final FragmentActivity fragmentActivity, final String ChapterViewerFragmentTag)
	{
		FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		CollectionFragment collectionFragment = new CollectionFragment();
		// The fragment is placed in collectionFragmentContainer under the given tag. commit only
		// schedules the transaction, so the returned fragment is not yet attached when this method
		// returns. commit also throws IllegalStateException if the activity has already saved its
		// state.
		fragmentTransaction.add(R.id.collectionFragmentContainer, collectionFragment, ChapterViewerFragmentTag);
		fragmentTransaction.commit();
		return collectionFragment;
	}

}
