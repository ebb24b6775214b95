/*
 * Stores a publication entity with the collection element that holds its top-level collection.
 * Persist acts when the descriptor names a top-level collection that is not yet linked, or a
 * different one. It then gets or creates that filtered collection, stores it and ensures an
 * unversioned reference for its entity id. Next it creates an element with no parent collection at
 * position 0. Only then is the publication itself stored.
 */
package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

@DatabaseTable
public class Publication extends Entity<PublicationDescriptor>
{
	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;

	/**
	 * Loaded with the publication through foreignAutoRefresh; stays null until persist finds a
	 * top-level descriptor.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private CollectionElement _topLevelContent;

	@Inject EntityFactory _entityFactory;

	public static Dao<Publication,String> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, Publication.class);
	}

	/**
	 * The element holding the publication's top-level collection; null while the publication is a
	 * shell.
	 */
	public CollectionElement getTopLevelContent()
	{
		return _topLevelContent;
	}

	public static CollectionDescriptor getTopLevelContentDescriptor(PublicationDescriptor desc)
	{
		return desc.topLevelContent;
	}

	/**
	 * Also stores the top-level collection (a shell until it is refreshed), its unversioned
	 * reference and the element holding it.
	 */
	@Override
	public void persist() throws SQLException
	{
		CollectionDescriptor top = _descriptor.topLevelContent;
		// Compares entity ids only, so a new version of the same collection keeps the existing
		// element.
		if (top != null && (_topLevelContent == null || !top.entityId.equals(_topLevelContent.getContentElement().getEntityId())))
		{
			FilteredCollection collection = _entityFactory.getOrCreateFilteredCollection(top);
			collection.persist();
			_entityFactory.getOrCreateUnversionedReference(top.entityId, collection);
			CollectionElement element = new CollectionElement(null, 0, collection, null, true);
			synchronized (CollectionElement.DATABASE_LOCK)
			{
				CollectionElement.getDao().create(element);
			}
			_topLevelContent = element;
		}
		// Runs last so the stored row carries the foreign key of any element created above.
		super.persist();
	}
}
