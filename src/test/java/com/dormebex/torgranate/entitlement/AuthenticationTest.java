/*
 * Robolectric tests of sign-in and the paywall against a DeliveryStandIn on the sample folder: the
 * sign-in dialog's web callback, sign-in and sign-out operations, the offers refresh and the
 * paywall's buttons. Tests read signed-in state from the AuthenticationModel held in
 * EntitlementService's _authenticationModel field. Only tests that need a collection call
 * loadTopLevelCollection, which upgrades and opens the database before persisting a shell top
 * collection. One test swaps the billing object inside the purchasing service by reflection so
 * that a purchase succeeds.
 */
package com.dormebex.torgranate.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormebex.standin.BillingStandIn;
import com.dormebex.standin.DeliveryStandIn;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.auth.WebViewAuthenticationFragment;
import com.dormebex.torgranate.collectionview.paywall.PaywallDialogFragment;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.dormebex.torgranate.persistence.UpgradeHelper;
import com.dormebex.torgranate.purchasing.GooglePurchasingService;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import dagger.ObjectGraph;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The sign-in dialog's error callbacks, the sign-in service's refusals and offers, and the paywall,
 * against the stand-in (signing in and out through the drawer: CollectionActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest
{
	/**
	 * The fragment tag under which the sign-in dialog is found and checked.
	 */
	private static final String DIALOG = "WebViewAuthenticationFragment";

	private DeliveryStandIn _standIn;
	private ObjectGraph _graph;
	private AuthenticationModel _model;
	private Activity _activity;

	@Before
	public void setUp() throws Exception
	{
		_standIn = new DeliveryStandIn(0, new File(DeliveryStandIn.SAMPLE_FOLDER));
		System.setProperty("Delivery/BaseUrl", _standIn.getBaseUrl());
		_graph = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph();
		_model = _graph.get(EntitlementService.class)._authenticationModel;
		// A bare activity set up this way hosts the dialogs through its FragmentManager.
		_activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown()
	{
		System.clearProperty("Delivery/BaseUrl");
		_standIn.stop();
	}

	private void idleUntil(Callable<Boolean> condition) throws Exception
	{
		// At most 500 rounds of a main-looper idle plus 10 ms of real sleep, about 5 s, before the
		// final assertion fails.
		for (int i = 0; i < 500 && !condition.call(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}

	private boolean isShowing(String tag)
	{
		// Dialog dismissals are committed as transactions, so pending ones run first or a closed
		// dialog could still be found.
		_activity.getFragmentManager().executePendingTransactions();
		return _activity.getFragmentManager().findFragmentByTag(tag) != null;
	}

	/**
	 * Shows the sign-in dialog and answers the page's callback with the given query.
	 */
	private WebView signInWith(String callbackQuery)
	{
		WebViewAuthenticationFragment.showAuthenticationDialog(_activity);
		WebView webView = (WebView) ((DialogFragment) _activity.getFragmentManager().findFragmentByTag(DIALOG)).getView().findViewById(R.id.webAuthView);
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "dps://authentication/?" + callbackQuery);
		return webView;
	}

	@Test
	public void aCancelledOrFailedCallbackClosesTheDialogWithoutSigningIn() throws Exception
	{
		for (String error : new String[] { "CANCELLED_BY_USER", "SIGN_IN_ERROR" })
		{
			// Each error value must close the dialog at once while the token is still present.
			signInWith("authorizationToken=abc&emailAddress=&errorMessage=" + error);
			assertFalse(isShowing(DIALOG));
		}
		// Real sleep plus an idle gives any background sign-in time to finish, so the final check
		// cannot pass merely by running too early.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(_model.isSignedIn());
	}

	@Test
	public void theServiceRefusesEmptyCredentialsAndAnUnknownSessionButGivesOffers() throws Exception
	{
		OperationFactory factory = _graph.get(OperationFactory.class);
		// Empty credentials and a sign-out with no session must both end FAILED and leave the
		// model signed out.
		for (Operation<?> operation : new Operation<?>[] { factory.createSignInOperation("", "", null), factory.createSignOutOperation() })
		{
			operation.start();
			operation.waitForCompletion();
			assertEquals(OperationState.FAILED, operation.getState());
			assertFalse(_model.isSignedIn());
		}
		Operation<?> offers = factory.createRefreshOffersOperation(loadTopLevelCollection());
		offers.start();
		offers.waitForCompletion();
		// The throwable's text is the assertion message, so a failed refresh shows its cause.
		assertEquals(String.valueOf(offers.getThrowable()), OperationState.COMPLETED, offers.getState());
	}

	private FilteredCollection loadTopLevelCollection() throws Exception
	{
		// Upgrades the schema from 0 to 1 and opens persistence, because persist() and refresh()
		// below need the database.
		_graph.get(UpgradeHelper.class).upgradeDatabase(_graph.get(ApplicationOpenHelper.class).getWritableDatabase(), 0, 1);
		_graph.get(PersistenceManager.class).open();
		CollectionDescriptor descriptor = new CollectionDescriptor();
		descriptor.entityType = "collection";
		descriptor.entityId = "collection/top";
		descriptor.selfHref = "collection/top";
		descriptor.isShell = true;
		FilteredCollection top = (FilteredCollection) _graph.get(EntityFactory.class).getOrCreateEntity(descriptor);
		top.persist();
		top.refresh().waitForCompletion();
		return top;
	}

	@Test
	public void thePaywallAnswersUnpaidAndClosesOnSignIn() throws Exception
	{
		PaywallDialogFragment.showDialog(_activity, loadTopLevelCollection());
		final View paywall = ((DialogFragment) _activity.getFragmentManager().findFragmentByTag("PaywallDialog")).getDialog().getWindow().getDecorView();
		final TextView message = (TextView) paywall.findViewById(R.id.paywall_message);
		// With the default billing object, buying makes the paywall message change to the unpaid
		// text.
		assertEquals(_activity.getString(R.string.paywall_message), message.getText().toString());

		assertEquals(View.VISIBLE, paywall.findViewById(R.id.paywall_sign_in_button).getVisibility());
		assertEquals(View.VISIBLE, paywall.findViewById(R.id.paywall_purchase_button).getVisibility());
		paywall.findViewById(R.id.paywall_purchase_button).performClick();
		idleUntil(() -> _activity.getString(R.string.paywall_purchase_unpaid).equals(message.getText().toString()));

		paywall.findViewById(R.id.paywall_sign_in_button).performClick();
		assertTrue(isShowing(DIALOG));
		// An empty errorMessage is the success case: both dialogs must close and the model must
		// report signed in.
		signInWith("authorizationToken=abc&emailAddress=&errorMessage=");
		idleUntil(() -> !isShowing("PaywallDialog") && !isShowing(DIALOG));
		assertTrue(_model.isSignedIn());
	}

	/**
	 * The billing stand-in set to paid here, in the test.
	 */
	@Test
	public void aPaidPurchaseRefreshesItsEntitlementsWhoseChangedAnswerClosesThePaywall() throws Exception
	{
		Field purchasing = ViewFactory.class.getDeclaredField("_purchasingService");
		Field billing = GooglePurchasingService.class.getDeclaredField("_billing");
		purchasing.setAccessible(true);
		billing.setAccessible(true);
		// Reflection reaches the billing field of the purchasing service that ViewFactory holds
		// and puts in an object whose purchase always returns true.
		billing.set(purchasing.get(_graph.get(ViewFactory.class)), new BillingStandIn()
		{
			@Override
			public boolean purchase(String productId)
			{
				return true;
			}
		});
		EntitlementService service = _graph.get(EntitlementService.class);
		List<List<String>> changes = new ArrayList<List<String>>();
		// Each changed entitlement list is recorded, so both the count and the content of the
		// changes can be checked.
		service.getEntitlementsChangedSignal().add(changes::add);
		PaywallDialogFragment.showDialog(_activity, loadTopLevelCollection());
		((DialogFragment) _activity.getFragmentManager().findFragmentByTag("PaywallDialog")).getDialog().findViewById(R.id.paywall_purchase_button).performClick();
		idleUntil(() -> !isShowing("PaywallDialog"));
		// The paid purchase yields exactly one change, listing sample.subscription, and that
		// change closes the paywall.
		assertEquals(Collections.singletonList(Arrays.asList("sample.subscription")), changes);

		// Refreshing with the same list adds no entry, so the signal fires only when the
		// entitlements actually change.
		service.refreshEntitlements(Arrays.asList("sample.subscription"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, changes.size());
	}
}
