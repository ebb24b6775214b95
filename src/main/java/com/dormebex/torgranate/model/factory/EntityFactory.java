package com.dormebex.torgranate.model.factory;

import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.preflight.MasterAccount;
import com.dormebex.torgranate.model.preflight.PreflightPublication;
import com.dormebex.torgranate.model.vo.CardTemplateDescriptor;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;

import java.util.ArrayList;

public class EntityFactory
{
	public boolean hasEntity(EntityDescriptor p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Entity getOrCreateEntity(EntityDescriptor p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public CardTemplate getOrCreateCardTemplate(CardTemplateDescriptor p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean hasFilteredCollection(CollectionDescriptor p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public FilteredCollection getOrCreateFilteredCollection(CollectionDescriptor p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public MasterAccount createMasterAccount(String p0, String p1, ArrayList<String> p2, ArrayList<PreflightPublication> p3)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public <T extends Entity> UnversionedReference<T> getOrCreateUnversionedReference(String entityId, T entity)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public PreflightPublication createPreflightPublication(String id, String title, String name, String producerHref, ArrayList<String> permissions)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
