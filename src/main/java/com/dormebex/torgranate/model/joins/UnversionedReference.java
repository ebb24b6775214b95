/*
 * Persists one row per entity id that points by id to two stored versions: current and latest. It
 * also keeps the class name needed to load them. setLatest records a newer version,
 * setCurrentToLatest makes it current, and shouldTryAutoUpdate reports whether the two differ.
 * shouldForceAutoUpdate compares the time of the last completed check with a one-day limit.
 * Changes stay in memory until persist creates or updates the row under a class-wide lock.
 */
package com.dormebex.torgranate.model.joins;

import android.text.format.DateUtils;

import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.dormebex.torgranate.persistence.Persistent;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * An entity whatever its version, keyed by its entity id: the version the app shows (current) and
 * the newest one known (latest), and when it was last checked for updates.
 */
@DatabaseTable
public class UnversionedReference<T extends Entity> implements Persistent
{
	public static final Object DATABASE_LOCK = new Object();

	/**
	 * Without a completed update check for this long, the next check refreshes everything.
	 */
	private static final long FORCE_AUTO_UPDATE_AGE = DateUtils.DAY_IN_MILLIS;

	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;

	@DatabaseField(id = true)
	private String _entityId;

	/**
	 * The fully qualified class name, which load resolves with Class.forName to pick the DAO.
	 */
	@DatabaseField
	private String _entityClass;

	@DatabaseField
	private String _currentId;

	@DatabaseField
	private String _latestId;

	/**
	 * Zero until setUpdateCompleted is first called, so a new reference always counts as due for a
	 * forced update.
	 */
	@DatabaseField
	private long _updateCompletedTime;

	@DatabaseField
	private long _visibilityExpireTimestamp;

	@Inject OperationFactory _operationFactory;

	private boolean _isPostConstructed;

	UnversionedReference()
	{
	}

	public UnversionedReference(String entityId, T entity)
	{
		_entityId = entityId;
		// Current and latest both start as the given entity, so shouldTryAutoUpdate stays false
		// until setLatest names another one.
		_entityClass = entity.getClass().getName();
		_currentId = entity.getId();
		_latestId = _currentId;
	}

	public static Dao<UnversionedReference,String> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, UnversionedReference.class);
	}

	public void setUpdateCompleted()
	{
		_updateCompletedTime = System.currentTimeMillis();
	}

	public void persist() throws SQLException
	{
		synchronized (DATABASE_LOCK)
		{
			getDao().createOrUpdate(this);
		}
	}

	public long getVisibilityExpireTimestamp()
	{
		return _visibilityExpireTimestamp;
	}

	public boolean shouldForceAutoUpdate()
	{
		// With a check completed exactly 24 hours ago, the difference equals the limit and this
		// returns true.
		return System.currentTimeMillis() - _updateCompletedTime >= FORCE_AUTO_UPDATE_AGE;
	}

	/**
	 * A newer version than the one shown is waiting.
	 */
	public boolean shouldTryAutoUpdate()
	{
		return !_latestId.equals(_currentId);
	}

	/**
	 * Starts and returns the update check for the referenced entity's type.
	 */
	public Operation<OperationProgress> checkForUpdate(boolean isTopLevelCollection, boolean forceVisibilityCheck) throws Operation.DoubleStartException
	{
		Operation<OperationProgress> operation = _operationFactory.createUpdateCheckOperation(this, isTopLevelCollection, forceVisibilityCheck);
		operation.start();
		return operation;
	}

	public T getCurrent()
	{
		return load(_currentId);
	}

	public T getLatest()
	{
		return load(_latestId);
	}

	private T load(String id)
	{
		try
		{
			// Finds the DAO by class name and queries by the stored id; ORMLite returns null when
			// no row has that id.
			return (T) EntityFactory.getDao((Class<? extends Entity>) Class.forName(_entityClass)).queryForId(id);
		}
		catch (SQLException | ClassNotFoundException e)
		{
			// Database and class-name failures surface as an unchecked exception, so getCurrent
			// and getLatest declare none.
			throw new IllegalStateException("Cannot load " + id, e);
		}
	}

	public void setVisibilityExpireTimestamp(long timestamp)
	{
		_visibilityExpireTimestamp = timestamp;
	}

	public void setLatest(T entity)
	{
		_latestId = entity.getId();
	}

	/**
	 * The newest version known becomes the one shown.
	 */
	public void setCurrentToLatest()
	{
		_currentId = _latestId;
	}

	@Override
	public boolean shouldPostConstruct()
	{
		// True only until postConstruct has run on this instance; the flag is not a database
		// field, so every instance the ORM loads starts false.
		return !_isPostConstructed;
	}

	@Override
	public void postConstruct()
	{
		_isPostConstructed = true;
	}

	@Override
	public String toString()
	{
		return "UnversionedReference[" + _entityId + "]";
	}
}
