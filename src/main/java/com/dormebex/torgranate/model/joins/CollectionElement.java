package com.dormebex.torgranate.model.joins;

import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.ContentElement;
import com.j256.ormlite.dao.Dao;

public class CollectionElement
{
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
