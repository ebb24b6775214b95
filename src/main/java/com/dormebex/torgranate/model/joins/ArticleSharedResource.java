/*
 * Has no stored fields or behavior, only a statically injected object cache.
 */
package com.dormebex.torgranate.model.joins;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

public class ArticleSharedResource
{
	@Inject
	static ModelObjectCache _objectCache;
}
