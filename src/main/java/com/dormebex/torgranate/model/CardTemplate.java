package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.enums.Orientation;
import com.dormebex.torgranate.model.vo.CardTemplateDescriptor;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class CardTemplate extends Entity<CardTemplateDescriptor>
{
	@Inject
	static ModelObjectCache _objectCache;

	public int getIndex()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean hasDistilled(CardMatrix p0, Orientation p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public DistilledCardTemplate getDistilled(CardMatrix p0, Orientation p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
