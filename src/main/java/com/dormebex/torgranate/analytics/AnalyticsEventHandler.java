package com.dormebex.torgranate.analytics;

import android.os.Message;

public class AnalyticsEventHandler
{
	public AnalyticsEventHandler()
	{
	}

	public void dispatchMessage(Message p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
