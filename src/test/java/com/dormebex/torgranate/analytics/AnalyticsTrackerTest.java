/*
 * Checks, under Robolectric, the analytics tracker taken from the application's object graph: how
 * the opt-in prompt stores each button's answer in preferences, how the privacy status is settled
 * from a given answer, the Preview property or the default, and which fields a tracked state or
 * URL click carries. The tests read the hits that the Analytics class records and compare the last
 * hit before and after a call. A call that records nothing therefore leaves the very same hit
 * object last.
 */
package com.dormebex.torgranate.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.adobe.mobile.Analytics;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.model.enums.Orientation;
import com.dormebex.torgranate.utils.PreferencesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest
{
	private final MainApplication _application = (MainApplication) RuntimeEnvironment.getApplication();
	/**
	 * Tracker and preferences come from the same application graph, so an answer stored through
	 * the prompt can be read back through _preferences.
	 */
	private final AnalyticsTracker _tracker = _application.getApplicationGraph().get(AnalyticsTracker.class);
	private final PreferencesService _preferences = _application.getApplicationGraph().get(PreferencesService.class);

	/**
	 * Returns the newest hit, or null while none is recorded, so a before-and-after identity check
	 * also works when the list is empty.
	 */
	private static Analytics.Hit lastHit()
	{
		final List<Analytics.Hit> hits = Analytics.getHits();
		return hits.isEmpty() ? null : hits.get(hits.size() - 1);
	}

	@Test
	public void optInPromptShowsOnTheCurrentActivityAndEachButtonStoresTheAnswer()
	{
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(_tracker.isOptInDialogRequired());

		_tracker.showEnableUsageTrackerPrompt(activity);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs whatever the click posted, before the stored answer is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Boolean.FALSE, _preferences.getBoolean(R.string.pref_isOptIn));
		assertFalse(_tracker.isOptedIn());
		assertFalse(_tracker.isOptInDialogRequired());
		// Compared by identity: an opted-out trackAction must add no hit, so the last hit stays
		// the same object, or stays null.
		final Analytics.Hit before = lastHit();
		_tracker.trackAction("Ignored");
		assertSame("an opted-out user's hits are not kept", before, lastHit());

		// The second prompt makes the dialog object from the first prompt show again, as the next
		// assertion checks.
		_tracker.showEnableUsageTrackerPrompt(activity);
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Boolean.TRUE, _preferences.getBoolean(R.string.pref_isOptIn));
		assertTrue(_tracker.isOptedIn());
		_tracker.trackAction("Kept");
		assertEquals("Kept", lastHit().name);
	}

	@Test
	public void privacyStatusFollowsTheStoredAnswerThePreviewFlagAndTheDefault()
	{
		// With no answer given and the Preview property unset, the tracker counts as opted in.
		_tracker.setPrivacyStatus(null);
		assertTrue(_tracker.isOptedIn());

		// Preview set to true turns the default to opted out and removes the need for the prompt;
		// finally clears the property so later code sees the normal default.
		System.setProperty("Preview", "true");
		try
		{
			assertFalse(_tracker.isOptInDialogRequired());
			_tracker.setPrivacyStatus(null);
			assertFalse(_tracker.isOptedIn());
		}
		finally
		{
			System.clearProperty("Preview");
		}

		// Once an answer is stored, passing null keeps the status the previous call left (opted
		// out under Preview) instead of the opted-in default; only passing the stored answer
		// itself changes it.
		_preferences.setBoolean(R.string.pref_isOptIn, true);
		_tracker.setPrivacyStatus(null);
		assertFalse("a stored answer is not replaced by the default", _tracker.isOptedIn());
		_tracker.setPrivacyStatus(_preferences.getBoolean(R.string.pref_isOptIn));
		assertTrue(_tracker.isOptedIn());
	}

	@Test
	public void tracksReachTheLibraryWithTheCombinedMetricsNetworkAndOrientation()
	{
		// With no active network, the hit's dps.network field reads Offline.
		shadowOf((ConnectivityManager) _application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		_tracker.setPrivacyStatus(true);

		// Both maps set key a; the hit holds 2, so the later map's value wins.
		_tracker.trackState("Browse", "Home", Collections.<String, Object>singletonMap("a", 1), Collections.<String, Object>singletonMap("a", 2));
		Analytics.Hit hit = lastHit();
		assertEquals("state", hit.kind);
		assertEquals("Home", hit.name);
		assertEquals(2, hit.data.get("a"));
		assertEquals("Browse", hit.data.get("dps.state"));
		assertEquals("Offline", hit.data.get("dps.network"));
		assertEquals(Orientation.PORTRAIT, hit.data.get("dps.orientation"));

		// A click to the device browser records no dps.rich.type, while the in-app viewer, even
		// with a null map array, records APPLICATION.
		_tracker.trackURLClick("http://example.com/", AnalyticsTracker.UrlDestination.IN_DEVICE_BROWSER);
		hit = lastHit();
		assertEquals("URLClick", hit.name);
		assertEquals("http://example.com/", hit.data.get("dps.rich.url"));
		assertEquals("InDeviceBrowser", hit.data.get("dps.rich.destination").toString());
		assertNull(hit.data.get("dps.rich.type"));

		_tracker.trackURLClick("http://example.com/", AnalyticsTracker.UrlDestination.IN_APP_VIEWER, (Map<String, Object>[]) null);
		assertEquals("APPLICATION", lastHit().data.get("dps.rich.type").toString());
	}
}
