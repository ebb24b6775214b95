/*
 * Turns the application's activity lifecycle callbacks into signals that other objects can
 * subscribe to. The constructor registers one listener with the application and creates one signal
 * per callback from the SignalFactory. The inner listener then dispatches each callback on the
 * matching signal. It passes the activity itself, or an ActivityBundle for the two callbacks that
 * also carry a Bundle.
 */
package com.dormebex.torgranate.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityLifecycleService
{
	@Inject
	public ActivityLifecycleService(MainApplication app, SignalFactory signalFactory)
	{
		// The listener is an inner class so it can reach the signal fields below, and because the
		// application holds it, this service stays reachable for as long as the application does.
		app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackListener());
		
		_activityCreatedSignal = signalFactory.createSignal();
		_activityStartedSignal = signalFactory.createSignal();
		_activityResumedSignal = signalFactory.createSignal();
		_activityPostResumedSignal = signalFactory.createSignal();
		_activityPausedSignal = signalFactory.createSignal();
		_activityStoppedSignal = signalFactory.createSignal();
		_activitySaveInstanceStateSignal = signalFactory.createSignal();
		_activityDestroyedSignal = signalFactory.createSignal();
	}
	
	//
	// Internal listener class.
	//
	private class ActivityLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks
	{
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// savedInstanceState is null when the activity starts fresh rather than being
			// recreated, so subscribers must allow for a null bundle.
			_activityCreatedSignal.dispatch(new ActivityBundle(activity, savedInstanceState));
		}

		@Override
		public void onActivityStarted(Activity activity) {
			_activityStartedSignal.dispatch(activity);
		}

		@Override
		public void onActivityResumed(Activity activity) {
			_activityResumedSignal.dispatch(activity);
			
			// The post-resumed signal is dispatched right after the resumed signal inside the same
			// callback, which gives subscribers a second hook that runs once the resumed dispatch
			// has returned.
			_activityPostResumedSignal.dispatch(activity);
		}

		@Override
		public void onActivityPaused(Activity activity) {
			_activityPausedSignal.dispatch(activity);
		}

		@Override
		public void onActivityStopped(Activity activity) {
			_activityStoppedSignal.dispatch(activity);
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			// outState is the Bundle the activity is about to save, so subscribers can write their
			// own entries into it here.
			_activitySaveInstanceStateSignal.dispatch(new ActivityBundle(activity, outState));
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			_activityDestroyedSignal.dispatch(activity);
		}
	}
	
	//
	// Signals
	//
	
	public Signal<Activity> getActivityStartedSignal() {
		return _activityStartedSignal;
	}
	
	public Signal<Activity> getActivityResumedSignal() {
		return _activityResumedSignal;
	}
	
	public Signal<Activity> getActivityPausedSignal() {
		return _activityPausedSignal;
	}
	
	public Signal<Activity> getActivityStoppedSignal() {
		return _activityStoppedSignal;
	}
	
	//
	// Internal variables
	//
	
	private final SignalFactory.SignalImpl<ActivityBundle> _activityCreatedSignal;
	/**
	 * The fields keep the SignalImpl type so the listener can call dispatch on them, while the
	 * getters hand out the same objects typed as Signal.
	 */
	private final SignalFactory.SignalImpl<Activity> _activityStartedSignal;
	private final SignalFactory.SignalImpl<Activity> _activityResumedSignal;
	private final SignalFactory.SignalImpl<Activity> _activityPostResumedSignal;
	private final SignalFactory.SignalImpl<Activity> _activityPausedSignal;
	private final SignalFactory.SignalImpl<Activity> _activityStoppedSignal;
	private final SignalFactory.SignalImpl<ActivityBundle> _activitySaveInstanceStateSignal;
	private final SignalFactory.SignalImpl<Activity> _activityDestroyedSignal;
	
	//
	// Convenience classes.
	//
	
	public static class ActivityBundle
	{
		/**
		 * Pairs an activity with its Bundle because a signal carries one value per dispatch; both
		 * fields are final and set only here.
		 */
		public ActivityBundle(Activity activity, Bundle bundle) {
			this.activity = activity;
			this.bundle = bundle;
		}
		
		public final Activity activity;
		public final Bundle bundle;
	}
}
