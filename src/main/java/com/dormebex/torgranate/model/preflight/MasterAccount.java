package com.dormebex.torgranate.model.preflight;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class MasterAccount
{
	@Inject
	static ModelObjectCache _objectCache;
}
