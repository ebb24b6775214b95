package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.operation.OperationList;

public class PinCollectionOperationList extends OperationList
{
	public FilteredCollection getCollection()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected OperationList.OperationListItem[] getItems()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
