package com.dormebex.torgranate.analytics.metrics;

import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.Map;

public class BannerMetrics
{
	public BannerMetrics()
	{
	}

	public void setMetrics(CollectionElement p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Map<String,Object> getMapForObject()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
