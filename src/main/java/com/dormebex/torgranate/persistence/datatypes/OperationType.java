package com.dormebex.torgranate.persistence.datatypes;

import com.dormebex.torgranate.operation.Operation;
import com.j256.ormlite.field.DataPersister;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

/**
 * Lets a model field hold a running Operation: an operation lives only in memory, so it is stored
 * as NULL and read back as null.
 */
public class OperationType extends BaseDataType
{
	private static final OperationType SINGLETON = new OperationType();

	private OperationType()
	{
		super(SqlType.STRING, new Class<?>[] { Operation.class });
	}

	public static DataPersister getSingleton()
	{
		return SINGLETON;
	}

	@Override
	public Object parseDefaultString(FieldType fieldType, String defaultStr)
	{
		return null;
	}

	@Override
	public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos)
	{
		return null;
	}

	@Override
	public Object javaToSqlArg(FieldType fieldType, Object javaObject)
	{
		return null;
	}
}
