package com.dormebex.torgranate.persistence.datatypes;

import com.j256.ormlite.field.DataPersister;

public class OperationType
{
	public static DataPersister getSingleton()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
