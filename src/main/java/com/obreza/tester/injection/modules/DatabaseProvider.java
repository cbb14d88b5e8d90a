/*
 * Takes the Application from applicationProvider and returns what DatabaseModule.buildDatabase
 * builds from it. Nothing is stored between calls, so repeated get() calls each produce a separate
 * AppDataBase object for proxy_db with gcmColumnMigration registered.
 */
package com.obreza.tester.injection.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the database through DatabaseModule.buildDatabase on each get() call.
 */
public final class DatabaseProvider implements Factory {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseProvider(DatabaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        DatabaseModule.buildDatabase(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
