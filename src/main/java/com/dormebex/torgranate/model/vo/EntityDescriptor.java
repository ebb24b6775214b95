package com.dormebex.torgranate.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One entity as the delivery service describes it. A shell descriptor comes from a reference inside
 * another entity and carries only the identity and hrefs.
 */
public class EntityDescriptor implements Serializable, Cloneable
{
	public String entityType;

	public String entityId;

	public long version;

	public String selfHref;

	public String latestVersionHref;

	public boolean isShell;

	public String title;

	public String shortTitle;

	public boolean isAd;

	public String thumbnailHref;

	public List<String> productIds;

	@Override
	public EntityDescriptor clone()
	{
		try
		{
			return (EntityDescriptor) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}
}
