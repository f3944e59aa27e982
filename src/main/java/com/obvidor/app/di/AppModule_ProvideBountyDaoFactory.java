/*
 * Hands Dagger a BountyDao built from the AppDatabase: each get() pulls the database from its
 * provider and passes it to AppModule.INSTANCE.provideBountyDao, and checkNotNullFromProvides
 * throws if that returns null.
 */
package com.obvidor.app.di;

import com.obvidor.app.data.local.AppDatabase;
import com.obvidor.app.data.local.dao.BountyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideBountyDaoFactory implements Factory<BountyDao> {
  /**
   * Only stored here; the database is fetched at each get(), not when the factory is built.
   */
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideBountyDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BountyDao get() {
    return provideBountyDao(dbProvider.get());
  }

  /**
   * Wraps a javax.inject provider so it fits the Dagger Provider field.
   */
  public static AppModule_ProvideBountyDaoFactory create(javax.inject.Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideBountyDaoFactory(Providers.asDaggerProvider(dbProvider));
  }

  public static AppModule_ProvideBountyDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideBountyDaoFactory(dbProvider);
  }

  public static BountyDao provideBountyDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBountyDao(db));
  }
}
