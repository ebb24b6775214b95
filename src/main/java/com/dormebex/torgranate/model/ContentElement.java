package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public abstract class ContentElement<T extends EntityDescriptor> extends Entity<T>
{
	@Inject
	static ModelObjectCache _objectCache;

	public boolean isAd()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getShortTitle()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getTitle()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public DynamicThumbnailHref getDynamicThumbnailHref()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
