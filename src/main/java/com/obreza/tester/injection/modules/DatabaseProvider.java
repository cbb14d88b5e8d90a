package com.obreza.tester.injection.modules;

import android.app.Application;

import com.obreza.tester.DataBase.database.AppDataBase;

/**
 * Builds the database through DatabaseModule.buildDatabase on each b() call.
 */
public final class DatabaseProvider implements a.b.b_2 {
  private final DatabaseModule module;

  private final javax.a.a_2<Application> applicationProvider;

  public DatabaseProvider(DatabaseModule module, javax.a.a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object b() {
    return (AppDataBase) a.b.f.a(
        DatabaseModule.buildDatabase(applicationProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
