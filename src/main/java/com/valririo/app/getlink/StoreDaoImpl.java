/*
 * Implements LinkDao on a Room database. Inserts bind entity fields into INSERT OR REPLACE
 * statements held by two EntityInsertionAdapters, and each insert runs in its own transaction.
 * getAllStores and getAllSellerStores return LiveData whose Callable re-runs SELECT * whenever
 * Room's invalidation tracker reports a change to the named table. getStoreById and
 * getSellerStoreBySlug query once, on the calling thread. Every read maps cursor rows to entities
 * column by column, turning SQL NULL into null fields.
 */
package com.valririo.app.getlink;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valririo.app.room.entities.SellerStoreEntity;
import com.valririo.app.room.entities.StoreEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the Store and SellerStore tables. Each INSERT's column list must match the bind indexes
 * in bind, and reads find columns by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDaoImpl implements LinkDao {
  // The one database handle used for queries, transactions and change tracking in every method.
  private final RoomDatabase database;

  // Built once in the constructor; the adapter reuses the statement from createQuery for each
  // insert.
  private final EntityInsertionAdapter<StoreEntity> storeInsertionAdapter;

  private final EntityInsertionAdapter<SellerStoreEntity> sellerStoreInsertionAdapter;

  public StoreDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.storeInsertionAdapter = new EntityInsertionAdapter<StoreEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a primary or unique key is deleted and replaced
        // by the new values instead of the insert failing.
        return "INSERT OR REPLACE INTO `Store` (`id`,`name`,`url`,`photoUrl`,`photoUrlNew`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final StoreEntity entity) {
        // The five bind positions follow the column list above: id at 1, then name, url, photoUrl
        // and photoUrlNew at 2 to 5. The id is bound with no null check. Each text field is
        // checked because bindString cannot take null, so a missing value must be bound as SQL
        // NULL instead.
        stmt.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUrl());
        }
        if (entity.getPhotoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPhotoUrl());
        }
        if (entity.getPhotoUrlNew() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getPhotoUrlNew());
        }
      }
    };
    this.sellerStoreInsertionAdapter = new EntityInsertionAdapter<SellerStoreEntity>(database) {
      @Override
      public String createQuery() {
        // Here slug comes first, so bind indexes 1 to 4 are slug, name, photoUrl and photoUrlNew;
        // unlike Store, this table has no url column.
        return "INSERT OR REPLACE INTO `SellerStore` (`slug`,`name`,`photoUrl`,`photoUrlNew`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SellerStoreEntity entity) {
        if (entity.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getSlug());
        }
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getPhotoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getPhotoUrl());
        }
        if (entity.getPhotoUrlNew() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPhotoUrlNew());
        }
      }
    };
  }

  @Override
  public LiveData<List<StoreEntity>> getAllStores() {
    final String _sql = "SELECT * FROM Store";
    // The statement takes no arguments and lives as long as the LiveData, since the Callable may
    // run many times; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table's changes re-run the query,
    // and false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"Store"}, false, new Callable<List<StoreEntity>>() {
      @Override
      public List<StoreEntity> call() throws Exception {
        // This Callable runs on Room's query executor while the LiveData is active and again
        // whenever the Store table changes.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and getColumnIndexOrThrow throws
          // if a column is missing, so a schema mismatch fails here.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPhotoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfPhotoUrlNew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrlNew");
          // The list is presized to the row count and is empty, not null, when the table has no
          // rows.
          final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoreEntity _item;
            final int _tmpId;
            // id is read as an int, though the insert binds it with bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpPhotoUrlNew;
            if (_cursor.isNull(_cursorIndexOfPhotoUrlNew)) {
              _tmpPhotoUrlNew = null;
            } else {
              _tmpPhotoUrlNew = _cursor.getString(_cursorIndexOfPhotoUrlNew);
            }
            // Constructor arguments go in the order id, name, url, photoUrl, photoUrlNew; swapping
            // two String values would still compile but fill the wrong fields.
            _item = new StoreEntity(_tmpId,_tmpName,_tmpUrl,_tmpPhotoUrl,_tmpPhotoUrlNew);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays open for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement to RoomSQLiteQuery when the Callable is garbage collected,
        // the only release point for this LiveData query.
        _statement.release();
      }
    });
  }

  @Override
  public List<StoreEntity> getStoreById(final int id) {
    final String _sql = "SELECT * FROM Store WHERE id = ?";
    // Acquired with room for one argument, which is bound at index 1 to the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room's check that this blocking call is not made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The query runs on the calling thread and blocks until the cursor has been read.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPhotoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfPhotoUrlNew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrlNew");
      // An id with no matching row gives an empty list rather than null.
      final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoreEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        }
        final String _tmpPhotoUrlNew;
        if (_cursor.isNull(_cursorIndexOfPhotoUrlNew)) {
          _tmpPhotoUrlNew = null;
        } else {
          _tmpPhotoUrlNew = _cursor.getString(_cursorIndexOfPhotoUrlNew);
        }
        _item = new StoreEntity(_tmpId,_tmpName,_tmpUrl,_tmpPhotoUrl,_tmpPhotoUrlNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement serves a single query, so it is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public void insertStore(final StoreEntity storeEntity) {
    // Each call commits one entity in its own transaction, so saving many stores means one
    // transaction per store.
    database.assertNotSuspendingTransaction();
    // database.setTransactionSuccessful() is reached only when the insert returns normally, while
    // database.endTransaction() in finally runs either way.
    database.beginTransaction();
    try {
      storeInsertionAdapter.insert(storeEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertSellerStore(final SellerStoreEntity sellerStoreEntity) {
    database.assertNotSuspendingTransaction();
    // Same pattern as insertStore, committing one SellerStoreEntity per transaction.
    database.beginTransaction();
    try {
      sellerStoreInsertionAdapter.insert(sellerStoreEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<SellerStoreEntity>> getAllSellerStores() {
    final String _sql = "SELECT * FROM SellerStore";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs only when the SellerStore table changes; writes to Store do not trigger it.
    return database.getInvalidationTracker().createLiveData(new String[]{"SellerStore"}, false, new Callable<List<SellerStoreEntity>>() {
      @Override
      public List<SellerStoreEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhotoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfPhotoUrlNew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrlNew");
          final List<SellerStoreEntity> _result = new ArrayList<SellerStoreEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SellerStoreEntity _item;
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpPhotoUrlNew;
            if (_cursor.isNull(_cursorIndexOfPhotoUrlNew)) {
              _tmpPhotoUrlNew = null;
            } else {
              _tmpPhotoUrlNew = _cursor.getString(_cursorIndexOfPhotoUrlNew);
            }
            // Argument order is slug, name, photoUrl, photoUrlNew; no url is read for seller
            // stores.
            _item = new SellerStoreEntity(_tmpSlug,_tmpName,_tmpPhotoUrl,_tmpPhotoUrlNew);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SellerStoreEntity> getSellerStoreBySlug(final String slug) {
    final String _sql = "SELECT * FROM SellerStore WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug binds SQL NULL, and because slug = NULL is never true in SQL, the result is then
    // an empty list rather than the rows whose slug is null.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhotoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfPhotoUrlNew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrlNew");
      final List<SellerStoreEntity> _result = new ArrayList<SellerStoreEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SellerStoreEntity _item;
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        }
        final String _tmpPhotoUrlNew;
        if (_cursor.isNull(_cursorIndexOfPhotoUrlNew)) {
          _tmpPhotoUrlNew = null;
        } else {
          _tmpPhotoUrlNew = _cursor.getString(_cursorIndexOfPhotoUrlNew);
        }
        _item = new SellerStoreEntity(_tmpSlug,_tmpName,_tmpPhotoUrl,_tmpPhotoUrlNew);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here as in getStoreById, since this statement is not reused.
      _statement.release();
    }
  }

  // The list is empty because every column here is bound and read as an int or a String, so no
  // type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
