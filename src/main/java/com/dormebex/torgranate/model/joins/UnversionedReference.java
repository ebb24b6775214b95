package com.dormebex.torgranate.model.joins;

import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;

public class UnversionedReference<T>
{
	@Inject
	static ModelObjectCache _objectCache;

	public static final Object DATABASE_LOCK = new Object();

	public static Dao<UnversionedReference,String> getDao()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setUpdateCompleted()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void persist()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public long getVisibilityExpireTimestamp()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean shouldForceAutoUpdate()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean shouldTryAutoUpdate()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Operation<OperationProgress> checkForUpdate(boolean p0, boolean p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public T getCurrent()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public T getLatest()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setVisibilityExpireTimestamp(long timestamp)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setLatest(T entity)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
