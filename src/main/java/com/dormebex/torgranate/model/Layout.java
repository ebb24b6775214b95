package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.joins.LayoutCardTemplate;
import com.dormebex.torgranate.model.vo.LayoutDescriptor;

import java.util.List;

public class Layout extends Entity<LayoutDescriptor>
{
	public boolean useBackgroundImage()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public List<LayoutCardTemplate> getCardTemplates()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
