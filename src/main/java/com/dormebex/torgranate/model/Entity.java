package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.refresh.EntityRefreshOperation;
import com.dormebex.torgranate.persistence.Persistent;
import com.dormebex.torgranate.utils.EntityDeliveryServiceParser;
import com.dormebex.torgranate.utils.EntityDeliveryServiceParserException;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.UUID;

import javax.inject.Inject;

/**
 * One version of a delivery-service entity. Its descriptor is stored whole; entityId and version
 * are columns so that versions can be looked up. A shell knows only its identity and hrefs until it
 * is refreshed.
 */
public abstract class Entity<T extends EntityDescriptor> implements Persistent
{
	public static final String ENTITY_ID = "entityId";
	public static final String VERSION = "version";
	public static final String SELF_HREF = "selfHref";

	@DatabaseField(id = true)
	private String _id;

	@DatabaseField(columnName = ENTITY_ID, index = true)
	private String _entityId;

	@DatabaseField(columnName = VERSION)
	private long _version;

	@DatabaseField(columnName = SELF_HREF)
	private String _selfHref;

	@DatabaseField
	private boolean _isShell;

	@DatabaseField(dataType = DataType.SERIALIZABLE)
	protected T _descriptor;

	@Inject EntityDeliveryServiceParser _parser;
	@Inject OperationFactory _operationFactory;

	private boolean _isPostConstructed;

	public String getSelfHref()
	{
		return _selfHref;
	}

	public String getLatestVersionHref()
	{
		return _descriptor.latestVersionHref;
	}

	public String getId()
	{
		return _id;
	}

	public String getEntityId()
	{
		return _entityId;
	}

	public long getVersion()
	{
		return _version;
	}

	public T getDescriptor()
	{
		return _descriptor;
	}

	/**
	 * Takes the descriptor's data; the entity stays a shell only when isShell is set.
	 */
	public void updateWith(Object key, EntityRefreshOperation operation, EntityDescriptor desc, boolean isShell)
	{
		if (_id == null)
		{
			_id = desc.entityId + ";" + UUID.randomUUID();
		}
		_entityId = desc.entityId;
		_version = desc.version;
		_selfHref = desc.selfHref;
		_isShell = isShell;
		_descriptor = (T) desc;
	}

	public void persist() throws SQLException
	{
		EntityFactory.getDao(getClass()).createOrUpdate(this);
	}

	/**
	 * The descriptor is this entity at the same or an older version, so it brings nothing new.
	 */
	public boolean isSimilar(EntityDescriptor desc)
	{
		return _entityId.equals(desc.entityId) && desc.version <= _version;
	}

	public boolean isShell()
	{
		return _isShell;
	}

	/**
	 * The descriptor describes this entity: the same version, or any version for a shell, which
	 * takes whatever version it is refreshed to.
	 */
	public boolean isSame(EntityDescriptor desc)
	{
		return _entityId.equals(desc.entityId) && (_isShell || desc.version == _version);
	}

	public T jsonToDescriptor(InputStream stream) throws IOException, EntityDeliveryServiceParserException
	{
		return (T) _parser.parseEntity(stream);
	}

	/**
	 * Starts and returns the refresh operation for this entity's type.
	 */
	public EntityRefreshOperation refresh() throws Operation.DoubleStartException
	{
		EntityRefreshOperation operation = _operationFactory.createRefreshOperation(this);
		operation.start();
		return operation;
	}

	@Override
	public boolean shouldPostConstruct()
	{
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
		return getClass().getSimpleName() + "[" + _id + ", version " + _version + (_isShell ? ", shell]" : "]");
	}
}
