/*
 * Reads model rows through the ORMLite DAOs on CollectionElement and FilteredCollection. Each
 * query method catches SQLException, logs it under the MODEL category, and falls back to an empty
 * list or null, so callers never see the checked exception. getCollection only delegates to
 * getFilteredCollection.
 */
package com.dormebex.torgranate.utils;

import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Model queries for the UI and pinning. A database failure is logged and gives null or an empty
 * list.
 */
@Singleton
public class DatabaseUtils
{
	@Inject
	public DatabaseUtils()
	{
	}

	/**
	 * The elements, in any collection, whose content is the given collection.
	 */
	public List<CollectionElement> getCollectionElementsWithContentElement(FilteredCollection collection)
	{
		try
		{
			// Only the element query holds CollectionElement.DATABASE_LOCK, so it cannot
			// interleave with other code synchronized on that lock.
			synchronized (CollectionElement.DATABASE_LOCK)
			{
				// The id goes in as a SelectArg, a bound query argument, not text spliced into the
				// SQL.
				return CollectionElement.getDao().queryBuilder()
						.where().eq(CollectionElement.CONTENT_COLLECTION, new SelectArg(collection.getId()))
						.query();
			}
		}
		catch (SQLException e)
		{
			DpsLog.e(DpsLogCategory.MODEL, e, "Failed to query the elements holding %s", collection.getId());
			// An empty list, not null, so callers can iterate the result without a null check.
			return new ArrayList<CollectionElement>();
		}
	}

	public Collection getCollection(String id)
	{
		// Returns the FilteredCollection as its Collection supertype; null when it is absent or
		// the query failed.
		return getFilteredCollection(id);
	}

	public FilteredCollection getFilteredCollection(String id)
	{
		try
		{
			// ORMLite's queryForId returns null when no row has this id.
			return FilteredCollection.getDao().queryForId(id);
		}
		catch (SQLException e)
		{
			DpsLog.e(DpsLogCategory.MODEL, e, "Failed to query collection %s", id);
			return null;
		}
	}

	public List<FilteredCollection> getCollectionsWithoutPinState(FilteredCollection.PinState pinState, String orderColumn, boolean ascending)
	{
		try
		{
			// orderColumn is used as a column name, not a bound value. Rows whose pin state equals
			// pinState are left out.
			return FilteredCollection.getDao().queryBuilder()
					.orderBy(orderColumn, ascending)
					.where().ne(FilteredCollection.PIN_STATE, new SelectArg(pinState))
					.query();
		}
		catch (SQLException e)
		{
			DpsLog.e(DpsLogCategory.MODEL, e, "Failed to query collections by pin state");
			return new ArrayList<FilteredCollection>();
		}
	}
}
