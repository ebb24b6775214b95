package com.dormebex.torgranate.collectionview.pinning;

import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.operation.exceptions.DistributionException;

import javax.inject.Inject;

public class PinUtils
{
	@Inject
	public PinUtils()
	{
	}

	public void showDownloadCompletedNotification(FilteredCollection p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void showDownloadFailedNoInternetNotification(FilteredCollection p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void showDownloadFailedContentNotFoundNotification(FilteredCollection p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isRecoverableException(DistributionException p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
