/*
 * Hands Dagger a StakerDao taken from the AppDatabase: get() fetches the database from its
 * provider and calls AppModule.INSTANCE.provideStakerDao, whose result must not be null.
 */
package com.obvidor.app.di;

import com.obvidor.app.data.local.AppDatabase;
import com.obvidor.app.data.local.dao.StakerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideStakerDaoFactory implements Factory<StakerDao> {
  /**
   * The database is requested from this provider on each get(), not when the factory is built.
   */
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideStakerDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StakerDao get() {
    return provideStakerDao(dbProvider.get());
  }

  /**
   * Adapts a javax.inject provider to the Dagger Provider type the constructor needs.
   */
  public static AppModule_ProvideStakerDaoFactory create(
      javax.inject.Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideStakerDaoFactory(Providers.asDaggerProvider(dbProvider));
  }

  public static AppModule_ProvideStakerDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideStakerDaoFactory(dbProvider);
  }

  public static StakerDao provideStakerDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStakerDao(db));
  }
}
