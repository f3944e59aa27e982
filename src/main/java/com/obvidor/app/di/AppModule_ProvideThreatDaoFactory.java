/*
 * Hands Dagger a ThreatDao taken from the AppDatabase: get() fetches the database from its
 * provider and calls AppModule.INSTANCE.provideThreatDao, and checkNotNullFromProvides throws on a
 * null result.
 */
package com.obvidor.app.di;

import com.obvidor.app.data.local.AppDatabase;
import com.obvidor.app.data.local.dao.ThreatDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideThreatDaoFactory implements Factory<ThreatDao> {
  /**
   * Read once per get() call; the constructor only stores it.
   */
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideThreatDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ThreatDao get() {
    return provideThreatDao(dbProvider.get());
  }

  public static AppModule_ProvideThreatDaoFactory create(
      javax.inject.Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideThreatDaoFactory(Providers.asDaggerProvider(dbProvider));
  }

  public static AppModule_ProvideThreatDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideThreatDaoFactory(dbProvider);
  }

  /**
   * Static, so it can be called with a database already in hand, without a factory instance.
   */
  public static ThreatDao provideThreatDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideThreatDao(db));
  }
}
