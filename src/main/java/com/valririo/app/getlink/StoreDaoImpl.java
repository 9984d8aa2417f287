package com.valririo.app.getlink;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.o;
import androidx.room.o0;
import androidx.room.r0;
import androidx.sqlite.db.n;

import com.valririo.app.room.entities.SellerStoreEntity;
import com.valririo.app.room.entities.StoreEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the Store and SellerStore tables. Each INSERT's column list must match the bind indexes
 * in g, and reads find columns by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDaoImpl implements LinkDao {
  private final o0 database;

  private final o<StoreEntity> storeInsertionAdapter;

  private final o<SellerStoreEntity> sellerStoreInsertionAdapter;

  public StoreDaoImpl(final o0 database) {
    this.database = database;
    this.storeInsertionAdapter = new o<StoreEntity>(database) {
      @Override
      public String d() {
        // OR REPLACE means a row that conflicts with an existing row on a uniqueness constraint
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `Store` (`id`,`name`,`url`,`photoUrl`,`photoUrlNew`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(final n stmt, final StoreEntity entity) {
        // Bind indexes start at 1 and follow the column list: 1 id, 2 name, 3 url, 4 photoUrl, 5
        // photoUrlNew. A null text field binds SQL NULL, not a string.
        stmt.g0(1, entity.getId());
        if (entity.getName() == null) {
          stmt.M0(2);
        } else {
          stmt.A(2, entity.getName());
        }
        if (entity.getUrl() == null) {
          stmt.M0(3);
        } else {
          stmt.A(3, entity.getUrl());
        }
        if (entity.getPhotoUrl() == null) {
          stmt.M0(4);
        } else {
          stmt.A(4, entity.getPhotoUrl());
        }
        if (entity.getPhotoUrlNew() == null) {
          stmt.M0(5);
        } else {
          stmt.A(5, entity.getPhotoUrlNew());
        }
      }
    };
    // Seller stores have no numeric id, so the slug is bound first and may be NULL.
    this.sellerStoreInsertionAdapter = new o<SellerStoreEntity>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `SellerStore` (`slug`,`name`,`photoUrl`,`photoUrlNew`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(final n stmt, final SellerStoreEntity entity) {
        // Indexes follow the column list: 1 slug, 2 name, 3 photoUrl, 4 photoUrlNew.
        if (entity.getSlug() == null) {
          stmt.M0(1);
        } else {
          stmt.A(1, entity.getSlug());
        }
        if (entity.getName() == null) {
          stmt.M0(2);
        } else {
          stmt.A(2, entity.getName());
        }
        if (entity.getPhotoUrl() == null) {
          stmt.M0(3);
        } else {
          stmt.A(3, entity.getPhotoUrl());
        }
        if (entity.getPhotoUrlNew() == null) {
          stmt.M0(4);
        } else {
          stmt.A(4, entity.getPhotoUrlNew());
        }
      }
    };
  }

  @Override
  public LiveData<List<StoreEntity>> getAllStores() {
    final String _sql = "SELECT * FROM Store";
    // The statement outlives each call of the callable, because the cursor is closed per call
    // while the statement is released only in finalize. This lets the callable run more than once.
    final r0 _statement = r0.e(_sql, 0);
    return database.l().e(new String[]{"Store"}, false, new Callable<List<StoreEntity>>() {
      @Override
      public List<StoreEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.c.b(database, _statement, false, null);
        try {
          // Column indexes are resolved by name on every query, so the column order of SELECT *
          // does not matter.
          final int _cursorIndexOfId = androidx.room.util.b.e(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.b.e(_cursor, "name");
          final int _cursorIndexOfUrl = androidx.room.util.b.e(_cursor, "url");
          final int _cursorIndexOfPhotoUrl = androidx.room.util.b.e(_cursor, "photoUrl");
          final int _cursorIndexOfPhotoUrlNew = androidx.room.util.b.e(_cursor, "photoUrlNew");
          // The capacity is the row count, and an empty table yields an empty list, never null.
          final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoreEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // Each text column is checked with isNull first, so SQL NULL comes back as a Java
            // null.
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
            // Arguments are passed in column order: id, name, url, photoUrl, photoUrlNew.
            _item = new StoreEntity(_tmpId,_tmpName,_tmpUrl,_tmpPhotoUrl,_tmpPhotoUrlNew);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every call, including when mapping a row throws.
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
  public List<StoreEntity> getStoreById(final int id) {
    final String _sql = "SELECT * FROM Store WHERE id = ?";
    // There is one bind argument, and the id goes in at index 1.
    final r0 _statement = r0.e(_sql, 1);
    int _argIndex = 1;
    _statement.g0(_argIndex, id);
    database.d();
    final Cursor _cursor = androidx.room.util.c.b(database, _statement, false, null);
    // This statement is used once, so the finally block releases both the cursor and the
    // statement.
    try {
      final int _cursorIndexOfId = androidx.room.util.b.e(_cursor, "id");
      final int _cursorIndexOfName = androidx.room.util.b.e(_cursor, "name");
      final int _cursorIndexOfUrl = androidx.room.util.b.e(_cursor, "url");
      final int _cursorIndexOfPhotoUrl = androidx.room.util.b.e(_cursor, "photoUrl");
      final int _cursorIndexOfPhotoUrlNew = androidx.room.util.b.e(_cursor, "photoUrlNew");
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
      _statement.release();
    }
  }

  @Override
  public void insertStore(final StoreEntity storeEntity) {
    database.d();
    // database.C() is reached only when the insert returns normally, while database.i() in finally
    // runs either way.
    database.e();
    try {
      storeInsertionAdapter.h(storeEntity);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public void insertSellerStore(final SellerStoreEntity sellerStoreEntity) {
    // Same sequence as insertStore, applied to the SellerStore table.
    database.d();
    database.e();
    try {
      sellerStoreInsertionAdapter.h(sellerStoreEntity);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public LiveData<List<SellerStoreEntity>> getAllSellerStores() {
    final String _sql = "SELECT * FROM SellerStore";
    final r0 _statement = r0.e(_sql, 0);
    return database.l().e(new String[]{"SellerStore"}, false, new Callable<List<SellerStoreEntity>>() {
      @Override
      public List<SellerStoreEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.c.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfSlug = androidx.room.util.b.e(_cursor, "slug");
          final int _cursorIndexOfName = androidx.room.util.b.e(_cursor, "name");
          final int _cursorIndexOfPhotoUrl = androidx.room.util.b.e(_cursor, "photoUrl");
          final int _cursorIndexOfPhotoUrlNew = androidx.room.util.b.e(_cursor, "photoUrlNew");
          final List<SellerStoreEntity> _result = new ArrayList<SellerStoreEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SellerStoreEntity _item;
            final String _tmpSlug;
            // A row may hold a NULL slug, which comes back as a null slug.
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
    final r0 _statement = r0.e(_sql, 1);
    int _argIndex = 1;
    // A null slug binds SQL NULL, and "slug = NULL" is never true in SQL, so a null slug returns
    // an empty list even when rows with a NULL slug exist.
    if (slug == null) {
      _statement.M0(_argIndex);
    } else {
      _statement.A(_argIndex, slug);
    }
    database.d();
    final Cursor _cursor = androidx.room.util.c.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfSlug = androidx.room.util.b.e(_cursor, "slug");
      final int _cursorIndexOfName = androidx.room.util.b.e(_cursor, "name");
      final int _cursorIndexOfPhotoUrl = androidx.room.util.b.e(_cursor, "photoUrl");
      final int _cursorIndexOfPhotoUrlNew = androidx.room.util.b.e(_cursor, "photoUrlNew");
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
      _statement.release();
    }
  }

  // Every column maps to an int or a String, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
