/*
 * Opens the app's SQLite database through ORMLite and allows only one helper per process, using a
 * static counter. It registers the OperationType persister and hands schema upgrades to the
 * injected UpgradeHelper. onCreate adds nothing.
 */
package com.dormebex.torgranate.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.persistence.datatypes.OperationType;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

  private static final String DATABASE_NAME = "com.dormebex.torgranate.db";
  /**
   * Raising this number makes onUpgrade run with the stored and new versions.
   */
  private static final int DATABASE_VERSION = 27;
  @Inject
  UpgradeHelper _upgradeHelper;
  private static final AtomicInteger _instanceCount = new AtomicInteger(0);

  @Inject
  public ApplicationOpenHelper(final Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);

    // The first construction moves the counter from 0 to 1 and passes. A second moves it to 2,
    // which is undone to 1 before the exception.
    if (_instanceCount.incrementAndGet() != 1) {
      // Important! There must be exactly one instance of the ApplicationOpenHelper.
      _instanceCount.decrementAndGet();
      throw new IllegalStateException("Only one instance of ApplicationOpenHelper should exist. Use Dagger Injection!");
    }

    // This runs only after the single-instance check passes, so a rejected construction registers
    // nothing.
    DataPersisterManager.registerDataPersisters(OperationType.getSingleton());
  }

  @Override
  public void onCreate(final SQLiteDatabase sqLiteDatabase, final ConnectionSource connectionSource) {
    // Intentionally left empty.
  }

  @Override
  public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
    // _upgradeHelper is set by member injection after construction, so this only works on an
    // instance built through the injection adapter.
    _upgradeHelper.upgradeDatabase(sqLiteDatabase, oldVersion, newVersion);
  }
}
