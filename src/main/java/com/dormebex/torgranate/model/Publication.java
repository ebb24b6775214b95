package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class Publication extends Entity<PublicationDescriptor>
{
	@Inject
	static ModelObjectCache _objectCache;

	public CollectionElement getTopLevelContent()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static CollectionDescriptor getTopLevelContentDescriptor(PublicationDescriptor desc)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
