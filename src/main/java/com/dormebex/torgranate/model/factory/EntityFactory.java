package com.dormebex.torgranate.model.factory;

import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Banner;
import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Layout;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.preflight.MasterAccount;
import com.dormebex.torgranate.model.preflight.PreflightPublication;
import com.dormebex.torgranate.model.vo.CardTemplateDescriptor;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Finds the stored entity a descriptor describes, or creates it (not yet persisted: the caller
 * persists it). Entities are looked up by entity id and version; filtered collections also by
 * their content visibility.
 */
@Singleton
public class EntityFactory
{
	private static final Map<String,Class<? extends Entity>> ENTITY_CLASSES = new HashMap<String,Class<? extends Entity>>();
	static
	{
		ENTITY_CLASSES.put("publication", Publication.class);
		ENTITY_CLASSES.put("collection", FilteredCollection.class);
		ENTITY_CLASSES.put("article", Article.class);
		ENTITY_CLASSES.put("banner", Banner.class);
		ENTITY_CLASSES.put("layout", Layout.class);
		ENTITY_CLASSES.put("cardTemplate", CardTemplate.class);
	}

	private final ModelObjectCache _objectCache;

	@Inject
	public EntityFactory(ModelObjectCache objectCache)
	{
		_objectCache = objectCache;
	}

	public static Dao<Entity,String> getDao(Class<? extends Entity> entityClass) throws SQLException
	{
		Dao<? extends Entity,String> dao;
		if (entityClass == Publication.class)
		{
			dao = Publication.getDao();
		}
		else if (entityClass == FilteredCollection.class)
		{
			dao = FilteredCollection.getDao();
		}
		else if (entityClass == Article.class)
		{
			dao = Article.getDao();
		}
		else if (entityClass == Banner.class)
		{
			dao = Banner.getDao();
		}
		else if (entityClass == Layout.class)
		{
			dao = Layout.getDao();
		}
		else if (entityClass == CardTemplate.class)
		{
			dao = CardTemplate.getDao();
		}
		else
		{
			throw new IllegalArgumentException("No table for " + entityClass);
		}
		return (Dao<Entity,String>) dao;
	}

	public boolean hasEntity(EntityDescriptor desc) throws SQLException
	{
		return find(desc) != null;
	}

	public Entity getOrCreateEntity(EntityDescriptor desc) throws SQLException
	{
		if (desc instanceof CollectionDescriptor)
		{
			return getOrCreateFilteredCollection((CollectionDescriptor) desc);
		}
		Entity entity = find(desc);
		if (entity == null)
		{
			return create(entityClass(desc), desc);
		}
		if (entity.isShell() && !desc.isShell)
		{
			entity.updateWith(null, null, desc, false);
		}
		return entity;
	}

	public CardTemplate getOrCreateCardTemplate(CardTemplateDescriptor desc) throws SQLException
	{
		return (CardTemplate) getOrCreateEntity(desc);
	}

	/**
	 * The newest stored version of a card template, or null.
	 */
	public CardTemplate getLatestCardTemplate(String entityId) throws SQLException
	{
		return entityId == null ? null : (CardTemplate) find(CardTemplate.class, entityId, 0);
	}

	/**
	 * A shell holds nothing yet: its elements are stored when it is refreshed or updated.
	 */
	public boolean hasFilteredCollection(CollectionDescriptor desc) throws SQLException
	{
		for (FilteredCollection collection : findCollections(desc))
		{
			if (!collection.isShell() && Objects.equals(hash(collection.getDescriptor()), hash(desc)))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A shell descriptor (an element's or a publication's) names only the collection, so any
	 * stored one will do. A descriptor without a version brings only new content visibility for a
	 * version already stored: the new filtered collection takes that version's data.
	 */
	public FilteredCollection getOrCreateFilteredCollection(CollectionDescriptor desc) throws SQLException
	{
		List<FilteredCollection> collections = findCollections(desc);
		for (FilteredCollection collection : collections)
		{
			if (desc.isShell || collection.isShell() || Objects.equals(hash(collection.getDescriptor()), hash(desc)))
			{
				if (collection.isShell() && !desc.isShell)
				{
					collection.updateWith(null, null, desc, false);
				}
				return collection;
			}
		}
		CollectionDescriptor data = desc;
		if (desc.version == 0 && !desc.isShell && !collections.isEmpty())
		{
			data = (CollectionDescriptor) collections.get(0).getDescriptor().clone();
			data.contentVisibilityResponse = desc.contentVisibilityResponse;
		}
		return create(FilteredCollection.class, data);
	}

	public MasterAccount createMasterAccount(String id, String title, ArrayList<String> permissions, ArrayList<PreflightPublication> publications)
	{
		return new MasterAccount(id, title, permissions, publications);
	}

	/**
	 * The stored reference for the entity id, or a new one, persisted, with the entity as current
	 * and latest.
	 */
	public <T extends Entity> UnversionedReference<T> getOrCreateUnversionedReference(String entityId, T entity) throws SQLException
	{
		synchronized (UnversionedReference.DATABASE_LOCK)
		{
			UnversionedReference<T> reference = UnversionedReference.getDao().queryForId(entityId);
			if (reference == null)
			{
				reference = new UnversionedReference<T>(entityId, entity);
				_objectCache.put(UnversionedReference.class, entityId, reference);
				reference.persist();
			}
			return reference;
		}
	}

	public PreflightPublication createPreflightPublication(String id, String title, String name, String producerHref, ArrayList<String> permissions)
	{
		return new PreflightPublication(id, title, name, producerHref, permissions);
	}

	private Class<? extends Entity> entityClass(EntityDescriptor desc)
	{
		Class<? extends Entity> entityClass = ENTITY_CLASSES.get(desc.entityType);
		if (entityClass == null)
		{
			throw new IllegalArgumentException("Unknown entity type " + desc.entityType);
		}
		return entityClass;
	}

	private Entity find(EntityDescriptor desc) throws SQLException
	{
		return find(entityClass(desc), desc.entityId, desc.version);
	}

	/**
	 * Version 0 (a shell of unknown version) stands for the newest version stored.
	 */
	private Entity find(Class<? extends Entity> entityClass, String entityId, long version) throws SQLException
	{
		Where<Entity,String> where = getDao(entityClass).queryBuilder()
				.orderBy(Entity.VERSION, false)
				.where().eq(Entity.ENTITY_ID, new SelectArg(entityId));
		return version == 0 ? where.queryForFirst() : where.and().eq(Entity.VERSION, new SelectArg(version)).queryForFirst();
	}

	private List<FilteredCollection> findCollections(CollectionDescriptor desc) throws SQLException
	{
		return FilteredCollection.getDao().queryBuilder()
				.where().eq(Entity.ENTITY_ID, new SelectArg(desc.entityId))
				.and().eq(Entity.SELF_HREF, new SelectArg(desc.selfHref))
				.query();
	}

	private static String hash(CollectionDescriptor desc)
	{
		return desc.contentVisibilityResponse == null ? null : desc.contentVisibilityResponse.hash;
	}

	/**
	 * Puts the new entity in the object cache, which injects it.
	 */
	private <E extends Entity> E create(Class<E> entityClass, EntityDescriptor desc) throws SQLException
	{
		try
		{
			E entity = entityClass.newInstance();
			entity.updateWith(null, null, desc, desc.isShell);
			getDao(entityClass); // the DAO registers the class with the cache
			_objectCache.put(entityClass, entity.getId(), entity);
			return entity;
		}
		catch (InstantiationException | IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
