/*
 * Stand-in for the analytics library's Analytics class (com.adobe.mobile), which is not served by
 * any registry. It keeps the hits it is given while the user is opted in, so that a run or a test
 * can read them back (getHits), and gives one generated tracking identifier for the process.
 */
package com.adobe.mobile;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Analytics
{
	public static class Hit
	{
		public final String kind;
		public final String name;
		public final Map<String, Object> data;

		Hit(String kind, String name, Map<String, Object> data)
		{
			this.kind = kind;
			this.name = name;
			this.data = data;
		}
	}

	private static final List<Hit> _hits = new ArrayList<Hit>();
	private static boolean _optedIn;
	private static String _trackingIdentifier;

	public static synchronized String getTrackingIdentifier()
	{
		if (_trackingIdentifier == null)
		{
			_trackingIdentifier = UUID.randomUUID().toString();
		}
		return _trackingIdentifier;
	}

	public static synchronized void setPrivacyStatus(boolean optedIn)
	{
		_optedIn = optedIn;
	}

	public static void trackAction(String action, Map<String, Object> data)
	{
		record("action", action, data);
	}

	public static void trackState(String state, Map<String, Object> data)
	{
		record("state", state, data);
	}

	public static void trackMedia(String name, Map<String, Object> data)
	{
		record("media", name, data);
	}

	public static void lifecycleStart(Context context)
	{
		record("lifecycleStart", context.getClass().getSimpleName(), null);
	}

	public static void lifecyclePause()
	{
		record("lifecyclePause", null, null);
	}

	/**
	 * The hits kept so far, oldest first.
	 */
	public static synchronized List<Hit> getHits()
	{
		return new ArrayList<Hit>(_hits);
	}

	private static synchronized void record(String kind, String name, Map<String, Object> data)
	{
		if (_optedIn)
		{
			_hits.add(new Hit(kind, name, data));
		}
	}
}
