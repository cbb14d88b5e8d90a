/*
 * Opens and checks the SQLite store behind AppDataBase. Method b builds a callback that creates
 * the `ix` table with a unique id index, can drop that table, and in c stores the database in
 * field a and sets up change tracking. Callback d compares the live `ix` schema with the expected
 * one and throws if they differ. The callback goes into a config that is handed to
 * configuration.a. getIxDao lazily creates one IxDaoImpl per instance.
 */
package com.obreza.tester.DataBase.database;

import android.content.Context;
import android.util.Log;

import androidx.i.d_2;
import androidx.i.h;

import com.obreza.tester.DataBase.dao.IxDao;
import com.obreza.tester.DataBase.dao.IxDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Volatile, so a thread that reads a non-null value also sees a fully built IxDaoImpl; getIxDao
   * reads it without a lock on its fast path.
   */
  private volatile IxDao _ixDao;

  /**
   * Creates the temp modification log table and triggers of the invalidation tracker, once per tracker.
   */
  private void initInvalidationTracker(androidx.j.a.b_2 _db) {
    // Locking on the shared tracker makes the check of g and its later set atomic, so two
    // concurrent calls cannot both build the temp table.
    d_2 _tracker = d;
    synchronized (_tracker) {
      // A second call logs and returns rather than reissuing CREATE TEMP TABLE, which would fail
      // because the table already exists.
      if (_tracker.g) {
        Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
        return;
      }
      // The call before the try and the one in finally bracket the three statements, and finally
      // makes the closing call run even if a statement throws.
      _db.a();
      try {
        // Keeps temporary tables in memory and lets triggers fire from inside other triggers.
        _db.c("PRAGMA temp_store = MEMORY;");
        _db.c("PRAGMA recursive_triggers='ON';");
        _db.c("CREATE TEMP TABLE room_table_modification_log(version INTEGER PRIMARY KEY AUTOINCREMENT, table_id INTEGER)");
        _db.c();
      } finally {
        _db.b();
      }
      _tracker.a(_db);
      // The statement keeps only the newest log row per table_id: with rows (version 1, table 0),
      // (2, 0) and (3, 1), it keeps versions 2 and 3.
      _tracker.h = _db.a("DELETE FROM room_table_modification_log WHERE version NOT IN( SELECT MAX(version) FROM room_table_modification_log GROUP BY table_id)");
      // Set last, so if an earlier step throws, g stays false and a later call tries the setup
      // again.
      _tracker.g = true;
    }
  }

  @Override
  public final androidx.j.a.c_2 b(androidx.i.a_2 configuration) {
    final h _openCallback = new h(configuration, new h.a_2() {
      @Override
      public final void b(androidx.j.a.b_2 _db) {
        // The columns must match the expected map in d exactly or d throws; islocal and love are
        // the only NOT NULL columns, and id is the primary key.
        _db.c("CREATE TABLE IF NOT EXISTS `ix` (`status` INTEGER, `url` TEXT, `download_url` TEXT, `type_id` INTEGER, `type` TEXT, `id` INTEGER, `votes` INTEGER, `country_id` INTEGER, `created_at` TEXT, `updated_at` TEXT, `country` TEXT, `islocal` INTEGER NOT NULL, `love` INTEGER NOT NULL, `gcm` TEXT, PRIMARY KEY(`id`))");
        _db.c("CREATE UNIQUE INDEX `index_ix_id` ON `ix` (`id`)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here equals the first string passed to the h constructor below, so the
        // two must change together.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"64d9a96e9777d21e8024d5384b11d434\")");
      }

      @Override
      public final void a(androidx.j.a.b_2 _db) {
        // Drops only `ix`; room_master_table is left in place.
        _db.c("DROP TABLE IF EXISTS `ix`");
      }

      @Override
      public final void a() {
        if (AppDataBase_Impl.this.f_2 != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.f_2.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.f_2.get(_i);
          }
        }
      }

      @Override
      public final void c(androidx.j.a.b_2 _db) {
        // Stores the database in field a before the tracking setup runs on it.
        AppDataBase_Impl.this.a = _db;
        initInvalidationTracker(_db);
        if (AppDataBase_Impl.this.f_2 != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.f_2.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.f_2.get(_i);
          }
        }
      }

      @Override
      public final void d(androidx.j.a.b_2 _db) {
        // The third argument is true for exactly the NOT NULL columns and the fourth is 1 only for
        // id, the primary key; there are 14 entries, one per created column.
        final HashMap<String, androidx.i.b.a_2.a_3> _columnsIx = new HashMap<String, androidx.i.b.a_2.a_3>(14);
        _columnsIx.put("status", new androidx.i.b.a_2.a_3("status", "INTEGER", false, 0));
        _columnsIx.put("url", new androidx.i.b.a_2.a_3("url", "TEXT", false, 0));
        _columnsIx.put("download_url", new androidx.i.b.a_2.a_3("download_url", "TEXT", false, 0));
        _columnsIx.put("type_id", new androidx.i.b.a_2.a_3("type_id", "INTEGER", false, 0));
        _columnsIx.put("type", new androidx.i.b.a_2.a_3("type", "TEXT", false, 0));
        _columnsIx.put("id", new androidx.i.b.a_2.a_3("id", "INTEGER", false, 1));
        _columnsIx.put("votes", new androidx.i.b.a_2.a_3("votes", "INTEGER", false, 0));
        _columnsIx.put("country_id", new androidx.i.b.a_2.a_3("country_id", "INTEGER", false, 0));
        _columnsIx.put("created_at", new androidx.i.b.a_2.a_3("created_at", "TEXT", false, 0));
        _columnsIx.put("updated_at", new androidx.i.b.a_2.a_3("updated_at", "TEXT", false, 0));
        _columnsIx.put("country", new androidx.i.b.a_2.a_3("country", "TEXT", false, 0));
        _columnsIx.put("islocal", new androidx.i.b.a_2.a_3("islocal", "INTEGER", true, 0));
        _columnsIx.put("love", new androidx.i.b.a_2.a_3("love", "INTEGER", true, 0));
        _columnsIx.put("gcm", new androidx.i.b.a_2.a_3("gcm", "TEXT", false, 0));
        final HashSet<androidx.i.b.a_2.b_2> _foreignKeysIx = new HashSet<androidx.i.b.a_2.b_2>(0);
        final HashSet<androidx.i.b.a_2.d_2> _indicesIx = new HashSet<androidx.i.b.a_2.d_2>(1);
        // Mirrors the unique index created in b; the foreign key set stays empty because the table
        // declares none.
        _indicesIx.add(new androidx.i.b.a_2.d_2("index_ix_id", true, Arrays.asList("id")));
        final androidx.i.b.a_2 _infoIx = new androidx.i.b.a_2("ix", _columnsIx, _foreignKeysIx, _indicesIx);
        final Map<String, androidx.i.b.a_2.a_3> _existingColumnsIx = androidx.i.b.a_2.b(_db, "ix");
        final Set<androidx.i.b.a_2.b_2> _existingForeignKeysIx = androidx.i.b.a_2.a(_db, "ix");
        final Set<androidx.i.b.a_2.d_2> _existingIndicesIx = androidx.i.b.a_2.c(_db, "ix");
        final androidx.i.b.a_2 _existingIx = new androidx.i.b.a_2("ix", _existingColumnsIx, _existingForeignKeysIx, _existingIndicesIx);
        // If the expected and read-back descriptions are not equal, the exception text shows both
        // for comparison.
        if (! _infoIx.equals(_existingIx)) {
          throw new IllegalStateException("Migration didn't properly handle ix(com.obreza.tester.model.ix.SingleIx).\n"
                  + " Expected:\n" + _infoIx + "\n"
                  + " Found:\n" + _existingIx);
        }
      }
    }, "64d9a96e9777d21e8024d5384b11d434", "44f95dec1c544843a514fea983697260");
    final Context _context = configuration.b;
    final androidx.j.a.c_2.b_2.a_2 _sqLiteConfigBuilder = new androidx.j.a.c_2.b_2.a_2(_context);
    _sqLiteConfigBuilder.b = configuration.c;
    _sqLiteConfigBuilder.c = _openCallback;
    // c was just assigned a non-null callback, so this check cannot fail here.
    if (_sqLiteConfigBuilder.c == null) {
      throw new IllegalArgumentException("Must set a callback to create the configuration.");
    }
    if (_sqLiteConfigBuilder.a == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final androidx.j.a.c_2.b_2 _sqLiteConfig = new androidx.j.a.c_2.b_2(_sqLiteConfigBuilder.a, _sqLiteConfigBuilder.b, _sqLiteConfigBuilder.c);
    // Returns whatever configuration.a produces from the built config.
    return configuration.a.a(_sqLiteConfig);
  }

  @Override
  public final d_2 a() {
    // Passes only the `ix` table name, the single table this database creates.
    return new d_2(this, "ix");
  }

  @Override
  public final IxDao getIxDao() {
    // Double-checked locking: after the first creation, calls return without locking, and the
    // second null check inside the lock stops two threads from each creating an IxDaoImpl.
    if (_ixDao != null) {
      return _ixDao;
    } else {
      synchronized(this) {
        if(_ixDao == null) {
          _ixDao = new IxDaoImpl(this);
        }
        return _ixDao;
      }
    }
  }
}
