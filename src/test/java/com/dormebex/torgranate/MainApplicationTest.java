/*
 * Robolectric tests that run against the application graph of MainApplication. They check three
 * things. The current activity and AlertUtils follow the activity in front. NetworkUtils signals
 * connectivity changes only between monitorNetworkState and stopMonitoringNetworkState. A tracked
 * UI runnable is logged under the DpsPERFORMANCE tag only once that tag is loggable.
 */
package com.dormebex.torgranate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dormebex.torgranate.signal.PropertyChange;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.utils.AlertUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest
{
	@Test
	public void graphFollowsTheActivityInFront()
	{
		final MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
		final AlertUtils alertUtils = application.getApplicationGraph().get(AlertUtils.class);
		// With no activity in front, AlertUtils has nothing to build an alert on and gives null.
		assertNull(alertUtils.createAlertBuilder());

		// setup drives the activity through create, start and resume, making it the current
		// activity.
		final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		assertSame(controller.get(), MainApplication.getCurrentActivity());
		assertNotNull(alertUtils.createAlertBuilder());

		// Once it is paused and stopped, the application no longer reports a current activity.
		controller.pause().stop();
		assertNull(MainApplication.getCurrentActivity());
	}

	@Test
	public void networkChangesAreSignalledOnlyWhileMonitored()
	{
		final Context context = RuntimeEnvironment.getApplication();
		final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkUtils networkUtils = ((MainApplication) context).getApplicationGraph().get(NetworkUtils.class);
		final List<PropertyChange<NetworkUtils>> changes = new ArrayList<PropertyChange<NetworkUtils>>();
		networkUtils.getNetworkChangedSignal().add(new Signal.Handler<PropertyChange<NetworkUtils>>()
		{
			@Override
			public void onDispatch(PropertyChange<NetworkUtils> change)
			{
				changes.add(change);
			}
		});

		// No active network before monitoring starts, so the cached info, and the first change's
		// old value, is null.
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
		final Object owner = new Object();
		networkUtils.monitorNetworkState(owner);
		assertEquals(false, networkUtils.isOnline());

		shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A connectivity broadcast now reaches the registered receiver.
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling the main looper delivers the broadcast, so the change is recorded before the
		// asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		assertTrue(networkUtils.isOnline());
		assertEquals(1, changes.size());
		// The old value is the null captured when monitoring began.
		assertNull(changes.get(0).getOldValue());
		assertTrue(((NetworkInfo) changes.get(0).getNewValue()).isConnected());

		// With its only owner gone, NetworkUtils unregisters its receiver.
		networkUtils.stopMonitoringNetworkState(owner);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The second broadcast finds no receiver, so the count stays at 1.
		assertEquals(1, changes.size());
	}

	@Test
	public void slowUiWorkIsTracedOnlyWhenPerformanceLoggingIsOn()
	{
		final ThreadUtils threadUtils = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph().get(ThreadUtils.class);
		final Runnable slowWork = new Runnable()
		{
			@Override
			public void run()
			{
				// Advancing the clock by 20 ms inside run makes DpsRunnable measure exactly 20 ms.
				ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			}
		};
		threadUtils.postOnUiThread(slowWork, 0, true);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// By default the DpsPERFORMANCE tag is not loggable in ShadowLog, so the slow run leaves
		// no entry.
		assertTrue(ShadowLog.getLogsForTag("DpsPERFORMANCE").isEmpty());

		// Once the tag is loggable at VERBOSE, the same tracked run is logged.
		ShadowLog.setLoggable("DpsPERFORMANCE", android.util.Log.VERBOSE);
		threadUtils.postOnUiThread(slowWork, 0, true);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("DpsPERFORMANCE").size());
		// The entry reports the 20 ms measured by the tracked runnable.
		assertTrue(ShadowLog.getLogsForTag("DpsPERFORMANCE").get(0).msg.contains("= 20 ms"));
	}
}
