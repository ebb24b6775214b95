/*
 * Hosts the collection screen. onCreate injects fields from the application graph, sets the
 * content view, restores or creates the collection fragment, builds the HUD controller, and then
 * opens the top-level content. Each call to open unloads the current CollectionViewController
 * before creating the next, so one controller serves the fragment at a time. Back presses and
 * drawer choices are answered either by the current controller or by a fresh open. Analytics is
 * told about resume and pause.
 */
package com.dormebex.torgranate.collectionview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.analytics.AnalyticsTracker;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.auth.WebViewAuthenticationFragment;
import com.dormebex.torgranate.collectionview.controller.CollectionViewController;
import com.dormebex.torgranate.collectionview.controller.CollectionViewUtils;
import com.dormebex.torgranate.collectionview.controller.HudViewController;
import com.dormebex.torgranate.collectionview.controller.LoadAt;
import com.dormebex.torgranate.collectionview.controller.ViewControllerFactory;
import com.dormebex.torgranate.collectionview.drawer.DrawerMenuItem;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.SignOutOperation;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import javax.inject.Inject;

/**
 * The main screen: the publication's top-level collection, or one of its collections, paged in the
 * collection fragment, under the toolbar and beside the drawer.
 */
public class CollectionActivity extends AppCompatActivity
{
	/**
	 * The same key saves the fragment in onSaveInstanceState and is passed with the saved state to
	 * the view factory in onCreate.
	 */
	private static final String COLLECTION_FRAGMENT_TAG = "CollectionFragment";

	@Inject ViewFactory _viewFactory;
	@Inject ViewControllerFactory _controllerFactory;
	@Inject AnalyticsTracker _analyticsTracker;
	@Inject AuthenticationModel _authenticationModel;

	private CollectionFragment _collectionFragment;
	private HudViewController _hudViewController;
	private CollectionViewController _collectionViewController;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection has to come first, because the view and controller factories used below are
		// injected fields.
		MainApplication.getApplication().getApplicationGraph().inject(this);

		setContentView(_viewFactory.createCollectionViewContainer(this));
		_collectionFragment = _viewFactory.createCollectionFragment(this, savedInstanceState, COLLECTION_FRAGMENT_TAG);
		_hudViewController = _controllerFactory.createHudViewController(this);
		// The cast picks the LoadAt constructor whose second parameter is an Integer.
		open(new LoadAt(LoadAt.Type.LOAD_VIA_TOP_LEVEL_CONTENT, (Integer) null));
	}

	/**
	 * The prompt needs the activity resumed: it is built for the current activity.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		_analyticsTracker.onActivityResume(this);
		if (_analyticsTracker.isOptInDialogRequired())
		{
			_analyticsTracker.showEnableUsageTrackerPrompt(this);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		_analyticsTracker.onActivityPause();
	}

	/**
	 * The shown collection's controllers end with the activity, so no late download shows content in it.
	 */
	@Override
	protected void onDestroy()
	{
		// Set in onCreate, so it is not null here.
		_collectionViewController.unload();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stores the fragment so that the next onCreate can get it back from savedInstanceState.
		getSupportFragmentManager().putFragment(outState, COLLECTION_FRAGMENT_TAG, _collectionFragment);
	}

	/**
	 * From a collection below the top level, back goes to the top level at that collection.
	 */
	@Override
	public void onBackPressed()
	{
		CollectionContext context = _collectionViewController.getCollectionContext();
		// A null context, or the top-level element itself, falls through to the default back
		// behavior. Elements are compared by identity.
		if (context != null && context.getCollectionElement() != context.getDrawerCollectionElement())
		{
			openTopLevelAt(context.getCollectionElement());
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * Shows the collection the LoadAt names in place of the one shown.
	 */
	public void open(LoadAt loadAt)
	{
		if (_collectionViewController != null)
		{
			// Unloading before the replacement is created keeps two controllers from driving the
			// fragment at once.
			_collectionViewController.unload();
		}
		_collectionViewController = _controllerFactory.createCollectionViewController(this, _hudViewController, _collectionFragment, loadAt);
	}

	private void openTopLevelAt(CollectionElement element)
	{
		// The element's content becomes the target, and the remaining LoadAt arguments are null.
		open(new LoadAt(LoadAt.Type.LOAD_VIA_TOP_LEVEL_CONTENT, null, null, CollectionViewUtils.createTarget(element.getContentElement()), null, null));
	}

	public void onDrawerItemSelected(DrawerMenuItem menuItem)
	{
		switch (menuItem.type)
		{
			case COLLECTION_ELEMENT:
				CollectionElement element = (CollectionElement) menuItem.extra;
				// If the current controller cannot show the element, the top level is reopened
				// with that element as its target.
				if (!_collectionViewController.showElement(element))
				{
					openTopLevelAt(element);
				}
				break;
			case SIGN_IN:
				// The same menu item signs out when signed in and opens the sign-in dialog
				// otherwise.
				if (_authenticationModel.isSignedIn())
				{
					signOut();
				}
				else
				{
					WebViewAuthenticationFragment.showAuthenticationDialog(this);
				}
				break;
			case SETTINGS:
				// The user's one setting: whether usage data is sent.
				_analyticsTracker.showEnableUsageTrackerPrompt(this);
				break;
			default:
				break;
		}
		// Runs for every choice, including the types the switch ignores.
		_hudViewController.closeDrawer();
	}

	private void signOut()
	{
		try
		{
			// If the graph returns an operation that has already started, start throws
			// DoubleStartException, which is only logged.
			MainApplication.getApplication().getApplicationGraph().get(SignOutOperation.class).start();
		}
		catch (Operation.DoubleStartException e)
		{
			DpsLog.e(DpsLogCategory.ACTIVITY, e, "Cannot sign out");
		}
	}
}
