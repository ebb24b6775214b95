package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.joins.LayoutCardTemplate;
import com.dormebex.torgranate.model.vo.LayoutDescriptor;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

import java.util.List;

public class Layout extends Entity<LayoutDescriptor>
{
	@Inject
	static ModelObjectCache _objectCache;

	public boolean useBackgroundImage()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public List<LayoutCardTemplate> getCardTemplates()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
