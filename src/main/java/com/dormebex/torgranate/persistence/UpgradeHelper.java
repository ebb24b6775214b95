package com.dormebex.torgranate.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.table.DatabaseTableConfig;

import javax.inject.Inject;

/**
 * The model tables hold what the delivery service sends, so an older database is dropped;
 * PersistenceManager.open creates the tables again.
 */
public class UpgradeHelper
{
	@Inject
	public UpgradeHelper()
	{
	}

	public void upgradeDatabase(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		for (Class<?> modelClass : PersistenceManager.MODEL_CLASSES)
		{
			database.execSQL("DROP TABLE IF EXISTS `" + DatabaseTableConfig.extractTableName(modelClass) + "`");
		}
	}
}
