package com.dormebex.torgranate.model.vo;

import com.dormebex.torgranate.entitlement.ContentVisibilityResponse;

import java.util.HashMap;

public class CollectionDescriptor extends EntityDescriptor
{
	public ContentVisibilityResponse contentVisibilityResponse;

	public ElementsPage elements;

	public boolean isSideloaded;

	public boolean isSearch;

	public String searchKeyword;

	public EntityDescriptor layout;

	public String backgroundHref;

	/**
	 * Entity id of each element that is shown only when the entitlement service makes it visible,
	 * with the metadata the service decides on.
	 */
	public HashMap<String,String> restrictedContent;

	public CollectionDescriptor()
	{
	}
}
