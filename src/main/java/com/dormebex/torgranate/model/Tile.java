package com.dormebex.torgranate.model;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class Tile
{
	@Inject
	static ModelObjectCache _objectCache;

	public boolean isInstalled()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
