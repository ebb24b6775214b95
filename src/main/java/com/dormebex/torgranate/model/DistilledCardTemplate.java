package com.dormebex.torgranate.model;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class DistilledCardTemplate
{
	@Inject
	static ModelObjectCache _objectCache;

	public ImageSize image;
}
