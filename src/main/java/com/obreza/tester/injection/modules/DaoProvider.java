package com.obreza.tester.injection.modules;

import com.obreza.tester.DataBase.dao.IxDao;
import com.obreza.tester.DataBase.database.AppDataBase;

/**
 * Returns getIxDao() of the database from databaseProvider, fetched anew on each call.
 */
public final class DaoProvider implements a.b.b_2 {
  private final DatabaseModule module;

  private final javax.a.a_2<AppDataBase> databaseProvider;

  public DaoProvider(DatabaseModule module, javax.a.a_2<AppDataBase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final Object b() {
    return (IxDao) a.b.f.a(
        DatabaseModule.provideDao(databaseProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
