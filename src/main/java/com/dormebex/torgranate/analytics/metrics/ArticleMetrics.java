package com.dormebex.torgranate.analytics.metrics;

import com.dormebex.torgranate.model.ContentElement;

import java.util.Map;

public class ArticleMetrics
{
	public ArticleMetrics()
	{
	}

	public void setMetrics(ContentElement p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Map<String,Object> getMapForObject()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
