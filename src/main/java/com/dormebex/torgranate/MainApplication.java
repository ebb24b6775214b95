package com.dormebex.torgranate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dormebex.torgranate.analytics.AnalyticsTracker;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.utils.ActivityLifecycleService;
import com.dormebex.torgranate.utils.PreferencesService;

import dagger.ObjectGraph;

/**
 * The app's start: builds the application graph, opens the database, tells analytics of the
 * launch and follows which activity is in front.
 */
public class MainApplication extends Application
{
	private static MainApplication _application;
	private static volatile Activity _currentActivity;

	private ObjectGraph _applicationGraph;

	@Override
	public void onCreate()
	{
		super.onCreate();
		_application = this;

		_applicationGraph = ObjectGraph.create(new ApplicationModule(this));
		_applicationGraph.injectStatics();
		_applicationGraph.get(PersistenceManager.class).open();

		// The user's stored answer to the opt-in prompt, or none yet.
		final AnalyticsTracker analyticsTracker = _applicationGraph.get(AnalyticsTracker.class);
		analyticsTracker.setPrivacyStatus(_applicationGraph.get(PreferencesService.class).getBoolean(R.string.pref_isOptIn));
		analyticsTracker.trackApplicationLaunched(this);

		final ActivityLifecycleService activityLifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
		activityLifecycleService.getActivityResumedSignal().add(new Signal.Handler<Activity>()
		{
			@Override
			public void onDispatch(Activity activity)
			{
				_currentActivity = activity;
			}
		});
		activityLifecycleService.getActivityStoppedSignal().add(new Signal.Handler<Activity>()
		{
			@Override
			public void onDispatch(Activity activity)
			{
				if (_currentActivity == activity)
				{
					_currentActivity = null;
				}
			}
		});
	}

	public ObjectGraph getApplicationGraph()
	{
		return _applicationGraph;
	}

	public static MainApplication getApplication()
	{
		return _application;
	}

	public static Context getAppContext()
	{
		return _application;
	}

	/**
	 * The resumed activity, until it stops; null when none is.
	 */
	public static Activity getCurrentActivity()
	{
		return _currentActivity;
	}

	/**
	 * Whether this is the preflight build, for checking content before it is published.
	 */
	public static boolean isPreflight()
	{
		return Boolean.TRUE.equals(_application.getApplicationGraph().get(SettingsService.class).getBoolean("Preflight"));
	}

	public static boolean isTablet()
	{
		return _application.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}
}
