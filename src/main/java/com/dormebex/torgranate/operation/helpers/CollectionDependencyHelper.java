package com.dormebex.torgranate.operation.helpers;

import com.dormebex.torgranate.entitlement.ContentVisibilityResponse;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;

public class CollectionDependencyHelper
{
	public ContentVisibilityResponse checkRestrictedContentVisibility(CollectionDescriptor p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void updateDependencies(CollectionDescriptor p0, boolean p1, boolean p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
