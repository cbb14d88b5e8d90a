/*
 * Builds the AppDataBase stored under the name proxy_db and exposes its IxDao. gcmColumnMigration
 * adds a gcm TEXT column defaulting to null to the ix table. buildDatabase registers that
 * migration on the builder chain before the final a() call, and provideDao reads getIxDao() from a
 * built database.
 */
package com.obreza.tester.injection.modules;

import android.app.Application;
import android.database.sqlite.SQLiteException;

import com.obreza.tester.DataBase.dao.IxDao;
import com.obreza.tester.DataBase.database.AppDataBase;

public final class DatabaseModule {

    //Migration
    private static final androidx.i.a.a_2 gcmColumnMigration = new androidx.i.a.a_2() {
        @Override
        public void a(final androidx.j.a.b_2 database) {
            try {
                // Any SQLiteException from this ALTER is swallowed, including the one for a gcm
                // column that already exists, so rerunning the migration leaves the table as it
                // is.
                database.c("ALTER TABLE ix ADD COLUMN gcm TEXT default null");
            } catch (final SQLiteException exception) {
                //The Column already exists. nothing to do
            }
        }
    };

    static IxDao provideDao(final AppDataBase appDataBase) {
        return appDataBase.getIxDao();
    }

    static AppDataBase buildDatabase(final Application application) {
        //Name validity check
        final String databaseName = "proxy_db";
        if (databaseName.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        //Database creation
        return new androidx.i.f.a_2<>(application, AppDataBase.class, databaseName)
                .a(gcmColumnMigration)
                .a();
    }

}
