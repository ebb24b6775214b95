package com.dormebex.torgranate.model;

import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.pinning.ClearPinFlagsOperation;

import java.io.File;

public class FilteredCollection extends Collection implements Purgeable
{
	public boolean isEntitled(boolean p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Operation getOrCreateUnpinOperation()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public CollectionChunks getChunks()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public File getRoot()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public File getTempRoot()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Layout getLayout()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getBackgroundHref()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public CardMatrix getMatrix()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Collection getEdsCollection()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isPinStateSet(FilteredCollection.PinState p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isEntitled()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setPinState(Object p0, ClearPinFlagsOperation p1, FilteredCollection.PinState p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setDownloaded(Object p0, FilteredCollection.DownloadPart p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public FilteredCollectionData getFilteredCollectionData()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Object getRestrictedContentMetadataMap()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static enum DownloadPart
	{
		DOWNLOAD_INITIATED, BROWSE_PAGE
	}

	public static enum PinState
	{
		NONE, PIN_IN_PROGRESS, PINNED_WITH_ERROR, PINNED
	}
}
