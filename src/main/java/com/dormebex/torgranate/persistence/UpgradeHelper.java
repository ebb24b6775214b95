package com.dormebex.torgranate.persistence;

import android.database.sqlite.SQLiteDatabase;

public class UpgradeHelper
{
	public void upgradeDatabase(SQLiteDatabase p0, int p1, int p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
