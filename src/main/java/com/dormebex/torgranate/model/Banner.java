package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class Banner extends ContentElement<EntityDescriptor>
{
	@Inject
	static ModelObjectCache _objectCache;
}
