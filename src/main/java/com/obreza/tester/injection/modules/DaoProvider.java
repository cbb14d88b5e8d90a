/*
 * Dagger factory that takes the AppDataBase from databaseProvider and returns its getIxDao()
 * result via DatabaseModule.provideDao. A null DAO becomes a NullPointerException with the
 * @Provides message.
 */
package com.obreza.tester.injection.modules;

import com.obreza.tester.DataBase.database.AppDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaoProvider implements Factory {
  private final DatabaseModule module;

  private final Provider<AppDataBase> databaseProvider;

  public DaoProvider(DatabaseModule module, Provider<AppDataBase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        DatabaseModule.provideDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
