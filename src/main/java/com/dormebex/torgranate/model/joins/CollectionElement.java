package com.dormebex.torgranate.model.joins;

import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;

public class CollectionElement
{
	@Inject
	static ModelObjectCache _objectCache;

	public static final Object DATABASE_LOCK = new Object();

	public ContentElement getContentElement()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void backgroundPersist()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public int getId()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static Dao<CollectionElement,Integer> getDao()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isViewable()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public CardTemplate getCardTemplate()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
