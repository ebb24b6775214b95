package com.dormebex.torgranate.analytics.metrics;

import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.Map;

public class ContentMetrics
{
	public Map<String,Object> getMapForObject()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public ContentMetrics(AnalyticsEventType p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setMetrics(ContentElement contentElement)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setMetrics(CollectionElement collectionElement)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
