package com.dormebex.torgranate.persistence;

import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Banner;
import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Layout;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.LayoutCardTemplate;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * Creates the model's tables at start and makes the model classes' DAOs.
 */
public class PersistenceManager
{
	static final Class<?>[] MODEL_CLASSES = {
			Publication.class, FilteredCollection.class, Article.class, Banner.class, Layout.class,
			CardTemplate.class, CollectionElement.class, LayoutCardTemplate.class, UnversionedReference.class
	};

	private final ApplicationOpenHelper _openHelper;

	@Inject
	public PersistenceManager(ApplicationOpenHelper openHelper)
	{
		_openHelper = openHelper;
	}

	/**
	 * Creates every model table that does not exist yet.
	 */
	public void open()
	{
		try
		{
			for (Class<?> modelClass : MODEL_CLASSES)
			{
				TableUtils.createTableIfNotExists(_openHelper.getConnectionSource(), modelClass);
			}
		}
		catch (SQLException e)
		{
			throw new IllegalStateException("The database cannot be opened", e);
		}
	}

	/**
	 * The DAO of a model class, made once per database by DaoManager, with the given cache as its
	 * object cache.
	 */
	public static <T,ID> Dao<T,ID> getDao(ApplicationOpenHelper openHelper, ModelObjectCache objectCache, Class<T> modelClass) throws SQLException
	{
		Dao<T,ID> dao = DaoManager.createDao(openHelper.getConnectionSource(), modelClass);
		if (dao.getObjectCache() != objectCache)
		{
			dao.setObjectCache(objectCache);
		}
		return dao;
	}
}
