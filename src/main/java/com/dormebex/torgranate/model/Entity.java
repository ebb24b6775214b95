package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.refresh.EntityRefreshOperation;

import java.io.InputStream;
import java.sql.SQLException;

public abstract class Entity<T extends EntityDescriptor>
{
	public String getSelfHref()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getLatestVersionHref()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getId()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getEntityId()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void updateWith(Object p0, EntityRefreshOperation p1, EntityDescriptor p2, boolean p3)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void persist() throws SQLException
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isSimilar(EntityDescriptor desc)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isShell()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isSame(EntityDescriptor desc)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public T jsonToDescriptor(InputStream stream)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public EntityRefreshOperation refresh() throws Operation.DoubleStartException
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
