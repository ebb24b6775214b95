package com.dormebex.torgranate.model.joins;

import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class LayoutCardTemplate
{
	@Inject
	static ModelObjectCache _objectCache;

	public CardTemplate getCardTemplate()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
