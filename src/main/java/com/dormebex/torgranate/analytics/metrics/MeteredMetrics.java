package com.dormebex.torgranate.analytics.metrics;

import java.util.Map;

public class MeteredMetrics
{
	public MeteredMetrics()
	{
	}

	public void setConsumed(int p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setDwellTime(double p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Map<String,Object> getMapForObject()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
