/*
 * Stores one row per element of a filtered collection: its parent collection, position, content,
 * card template and viewability. The constructor puts the content into one of three foreign
 * fields, chosen by its runtime type, and getContentElement returns whichever is set. Publication
 * and this class hold a class-wide lock around writes to the table. backgroundPersist performs its
 * update on the background executor and logs failures instead of throwing.
 */
package com.dormebex.torgranate.model.joins;

import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Banner;
import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * One element of a collection: its content (an article, a collection or a banner), position and
 * card template. A publication's top-level content is an element with no collection.
 */
@DatabaseTable
public class CollectionElement
{
	/**
	 * Held here and in Publication around creates and updates of this table so those writes do not
	 * interleave.
	 */
	public static final Object DATABASE_LOCK = new Object();
	public static final String COLLECTION = "collection";
	public static final String POSITION = "position";
	public static final String CONTENT_COLLECTION = "contentCollection";

	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;
	@Inject static BackgroundExecutor _executor;

	@DatabaseField(generatedId = true)
	private int _id;

	/**
	 * Not auto-refreshed, so only the collection's id may be loaded; getCollection queries the
	 * whole collection for that reason.
	 */
	@DatabaseField(foreign = true, columnName = COLLECTION, index = true)
	private FilteredCollection _collection;

	@DatabaseField(columnName = POSITION)
	private int _position;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Article _article;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = CONTENT_COLLECTION)
	private FilteredCollection _contentCollection;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Banner _banner;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private CardTemplate _cardTemplate;

	@DatabaseField
	private boolean _isViewable;

	/**
	 * The ORM uses this no-argument constructor to rebuild rows, then fills the fields from the
	 * database.
	 */
	CollectionElement()
	{
	}

	public CollectionElement(FilteredCollection collection, int position, ContentElement<?> content, CardTemplate cardTemplate, boolean isViewable)
	{
		_collection = collection;
		_position = position;
		// Content that is neither an article nor a collection is cast to a banner, so another type
		// throws ClassCastException, and null content leaves all three fields null.
		if (content instanceof Article)
		{
			_article = (Article) content;
		}
		else if (content instanceof FilteredCollection)
		{
			_contentCollection = (FilteredCollection) content;
		}
		else
		{
			_banner = (Banner) content;
		}
		_cardTemplate = cardTemplate;
		_isViewable = isViewable;
	}

	public ContentElement getContentElement()
	{
		// Checks the article, then the collection, then the banner, and returns null when none is
		// set.
		return _article != null ? _article : _contentCollection != null ? _contentCollection : _banner;
	}

	/**
	 * Stores this element on the background executor.
	 */
	public void backgroundPersist()
	{
		// Returns at once; the update runs later and writes the fields as they are at that time.
		_executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					synchronized (DATABASE_LOCK)
					{
						// The update matches by the generated id, which is only set once the row
						// has been created.
						getDao().update(CollectionElement.this);
					}
				}
				catch (SQLException e)
				{
					DpsLog.e(DpsLogCategory.MODEL, e, "Failed to persist %s", CollectionElement.this);
				}
			}
		});
	}

	public int getId()
	{
		return _id;
	}

	/**
	 * The collection this element is in, whole: the foreign field may hold only its id.
	 */
	public FilteredCollection getCollection() throws SQLException
	{
		return FilteredCollection.getDao().queryForId(_collection.getId());
	}

	public static Dao<CollectionElement,Integer> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, CollectionElement.class);
	}

	/**
	 * False for restricted content the entitlement service has not made visible.
	 */
	public boolean isViewable()
	{
		return _isViewable;
	}

	public CardTemplate getCardTemplate()
	{
		return _cardTemplate;
	}

	@Override
	public String toString()
	{
		return "CollectionElement[" + _id + ", " + getContentElement() + "]";
	}
}
