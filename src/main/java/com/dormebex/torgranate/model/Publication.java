package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;

public class Publication extends Entity<PublicationDescriptor>
{
	public CollectionElement getTopLevelContent()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static CollectionDescriptor getTopLevelContentDescriptor(PublicationDescriptor desc)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
