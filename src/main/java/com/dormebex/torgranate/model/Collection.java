package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

import java.util.List;

public class Collection extends ContentElement<CollectionDescriptor>
{
	@Inject
	static ModelObjectCache _objectCache;

	public List<String> getProductIds()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Operation<OperationProgress> refreshEntitlements()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getSearchKeyword()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isSearch()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static class OpenTo
	{

	}
}
