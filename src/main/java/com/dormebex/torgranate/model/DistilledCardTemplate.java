package com.dormebex.torgranate.model;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

/**
 * A card template as it comes out in one card matrix and orientation.
 */
public class DistilledCardTemplate
{
	@Inject
	static ModelObjectCache _objectCache;

	public ImageSize image;
}
