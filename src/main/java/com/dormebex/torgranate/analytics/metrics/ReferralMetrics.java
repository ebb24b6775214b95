package com.dormebex.torgranate.analytics.metrics;

import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.Map;

public class ReferralMetrics
{
	public ReferralMetrics()
	{
	}

	public Map<String,Object> getMapForObject()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setMetrics(CollectionElement p0, ReferralMetrics.GestureType p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static enum GestureType
	{
		SCROLL, CLICK
	}
}
