/*
 * Builds and opens the Room database behind the app's two store tables, Store and SellerStore, and
 * hands out one shared LinkDao. createOpenHelper gives a RoomOpenHelper a delegate whose callbacks
 * create the tables on first open, drop them on destructive migration, and check the on-disk
 * schema against expected TableInfo before use. The helper itself comes from the factory in the
 * DatabaseConfiguration. createInvalidationTracker names both tables so LiveData queries on them
 * are refreshed after writes. The DAO is built lazily and kept in the volatile storeDao field.
 */
package com.valririo.app.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valririo.app.getlink.LinkDao;
import com.valririo.app.getlink.StoreDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked null check in getLinkDao sees an instance that was fully built under
   * the lock by another thread.
   */
  private volatile LinkDao storeDao;

  @Override
  public LinkDao getLinkDao() {
    // Double-checked locking: once set, callers skip the lock. The second check inside the lock
    // stops two threads racing on the first call from each building a StoreDaoImpl.
    if (storeDao != null) {
      return storeDao;
    } else {
      synchronized(this) {
        if(storeDao == null) {
          storeDao = new StoreDaoImpl(this);
        }
        return storeDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so both maps are empty and the tracker watches exactly the
    // two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Store","SellerStore");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // Delegate(1) declares schema version 1. The first hash passed after the delegate must equal
    // the value written into room_master_table below, because Room compares the two when it opens
    // an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types, nullability and keys here must match the TableInfo built in
        // onValidateSchema, or every later open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `photoUrl` TEXT, `photoUrlNew` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SellerStore` (`slug` TEXT NOT NULL, `name` TEXT NOT NULL, `photoUrl` TEXT, `photoUrlNew` TEXT, PRIMARY KEY(`slug`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, the same string given to RoomOpenHelper, so an existing
        // file can be matched to this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd781b7fc029ebe672030aafdc6eecd68')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Store`");
        _db.execSQL("DROP TABLE IF EXISTS `SellerStore`");
        // mCallbacks is null when no callbacks were registered. Each callback hears of the
        // destructive migration only after both tables are gone.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is started and before user callbacks run, so those
        // callbacks can already query through this database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs, so migrations do not trip over
        // them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null, primary key position (1 = first key column, 0
        // = not in the key), default value, and created-from. The last 1 marks the column as
        // defined by an entity.
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(5);
        _columnsStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStore.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStore.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsStore.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, 1));
        _columnsStore.put("photoUrlNew", new TableInfo.Column("photoUrlNew", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStore = new TableInfo("Store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(_db, "Store");
        // A mismatch returns an invalid result that carries both the expected and the found
        // layout, and Room then refuses to open the database.
        if (! _infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "Store(com.valririo.app.room.entities.StoreEntity).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        final HashMap<String, TableInfo.Column> _columnsSellerStore = new HashMap<String, TableInfo.Column>(4);
        _columnsSellerStore.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, 1));
        _columnsSellerStore.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSellerStore.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, 1));
        _columnsSellerStore.put("photoUrlNew", new TableInfo.Column("photoUrlNew", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSellerStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSellerStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSellerStore = new TableInfo("SellerStore", _columnsSellerStore, _foreignKeysSellerStore, _indicesSellerStore);
        final TableInfo _existingSellerStore = TableInfo.read(_db, "SellerStore");
        if (! _infoSellerStore.equals(_existingSellerStore)) {
          return new RoomOpenHelper.ValidationResult(false, "SellerStore(com.valririo.app.room.entities.C2CStoreEntity).\n"
                  + " Expected:\n" + _infoSellerStore + "\n"
                  + " Found:\n" + _existingSellerStore);
        }
        // Both tables matched, so opening can go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d781b7fc029ebe672030aafdc6eecd68", "4b11098b87a08a775eb80f567a071690");
    // The database file name comes from the configuration, and the callback is the RoomOpenHelper
    // above, so creation, migration and validation all run through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports the converters LinkDao needs, so Room can check they were supplied to the builder.
    _typeConvertersMap.put(LinkDao.class, StoreDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations and no specs are required, so the list and the set below are
    // both empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
