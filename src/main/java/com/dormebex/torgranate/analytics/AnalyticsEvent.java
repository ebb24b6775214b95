package com.dormebex.torgranate.analytics;

import android.app.Activity;
import android.content.Context;

import com.dormebex.torgranate.model.enums.Orientation;

import java.util.Map;

public class AnalyticsEvent
{
	public boolean configValue;

	public Context context;

	public Activity activity;

	public Object eventData;

	public AnalyticsEvent.EventType type;

	public String eventName;

	public AnalyticsEvent(AnalyticsEvent.EventType p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public AnalyticsEvent(AnalyticsEvent.EventType p0, String p1, Map<String,Object> p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public AnalyticsEvent(AnalyticsEvent.EventType p0, String p1, Map<String,Object> p2, String p3)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void addNetwork(boolean p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void addOrientation(Orientation p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static enum EventType
	{
		SET_PRIVACY, ACTION, STATE, MEDIA, APP_LAUNCH, APP_RESUME, APP_PAUSE
	}
}
