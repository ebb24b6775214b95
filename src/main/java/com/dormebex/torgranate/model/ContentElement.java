package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.vo.EntityDescriptor;

public abstract class ContentElement<T extends EntityDescriptor> extends Entity<T>
{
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
