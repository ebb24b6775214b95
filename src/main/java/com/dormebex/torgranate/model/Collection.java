package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

/**
 * A collection as the delivery service describes it. What the app stores and shows is its
 * FilteredCollection, which adds the content visibility of its elements.
 */
public class Collection extends ContentElement<CollectionDescriptor>
{
	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;

	public String getSearchKeyword()
	{
		return _descriptor.searchKeyword;
	}

	public boolean isSearch()
	{
		return _descriptor.isSearch;
	}

	public static class OpenTo
	{

	}
}
