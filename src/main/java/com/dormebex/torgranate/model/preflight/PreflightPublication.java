package com.dormebex.torgranate.model.preflight;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class PreflightPublication
{
	@Inject
	static ModelObjectCache _objectCache;
}
