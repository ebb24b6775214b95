package com.dormebex.torgranate.model.vo;

import com.dormebex.torgranate.entitlement.ContentVisibilityResponse;

public class CollectionDescriptor extends EntityDescriptor
{
	public ContentVisibilityResponse contentVisibilityResponse;

	public ElementsPage elements;

	public String entityId;

	public String selfHref;

	public boolean isSideloaded;

	public boolean isSearch;

	public String searchKeyword;

	public CollectionDescriptor()
	{
	}
}
