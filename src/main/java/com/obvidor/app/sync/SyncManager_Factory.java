/*
 * Builds a SyncManager for Dagger from a ConnectivityObserver and a ThreatRepository. The factory
 * only holds two providers; get() asks each for its value, observer first and repository second,
 * and hands both to newInstance, which calls the SyncManager constructor. Because newInstance
 * always uses new, each get() yields a separate SyncManager, while the observer and repository are
 * whatever their providers return.
 */
package com.obvidor.app.sync;

import com.obvidor.app.data.repository.ThreatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncManager_Factory implements Factory<SyncManager> {
  private final Provider<ConnectivityObserver> connectivityObserverProvider;

  private final Provider<ThreatRepository> threatRepositoryProvider;

  public SyncManager_Factory(Provider<ConnectivityObserver> connectivityObserverProvider,
      Provider<ThreatRepository> threatRepositoryProvider) {
    this.connectivityObserverProvider = connectivityObserverProvider;
    this.threatRepositoryProvider = threatRepositoryProvider;
  }

  @Override
  public SyncManager get() {
    // Java evaluates the arguments left to right, so the connectivity observer is obtained before
    // the repository.
    return newInstance(connectivityObserverProvider.get(), threatRepositoryProvider.get());
  }

  public static SyncManager_Factory create(
      javax.inject.Provider<ConnectivityObserver> connectivityObserverProvider,
      javax.inject.Provider<ThreatRepository> threatRepositoryProvider) {
    return new SyncManager_Factory(Providers.asDaggerProvider(connectivityObserverProvider), Providers.asDaggerProvider(threatRepositoryProvider));
  }

  public static SyncManager_Factory create(
      Provider<ConnectivityObserver> connectivityObserverProvider,
      Provider<ThreatRepository> threatRepositoryProvider) {
    return new SyncManager_Factory(connectivityObserverProvider, threatRepositoryProvider);
  }

  /**
   * Builds directly from given instances, without going through the providers.
   */
  public static SyncManager newInstance(ConnectivityObserver connectivityObserver,
      ThreatRepository threatRepository) {
    return new SyncManager(connectivityObserver, threatRepository);
  }
}
