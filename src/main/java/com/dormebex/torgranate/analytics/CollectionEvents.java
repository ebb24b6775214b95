package com.dormebex.torgranate.analytics;

import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.Map;

public class CollectionEvents
{
	public Map<String,Object> getStateData()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void trackDownloadCompleteByPinning(FilteredCollection p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void trackDownloadTerminatedByNoStorage(FilteredCollection p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void trackDownloadTerminatedByError(FilteredCollection p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void trackDownloadTerminatedByUserCancellation(FilteredCollection p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void trackOpen(CollectionElement p0, CollectionContext p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
