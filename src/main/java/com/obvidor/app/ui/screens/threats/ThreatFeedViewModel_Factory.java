/*
 * Builds ThreatFeedViewModel instances for Dagger from a single ThreatRepository provider. get()
 * resolves that provider again on each call, then calls the constructor through newInstance. The
 * two create overloads differ only in the provider type they accept, and the javax.inject overload
 * adapts its provider with Providers.asDaggerProvider first.
 */
package com.obvidor.app.ui.screens.threats;

import com.obvidor.app.data.repository.ThreatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThreatFeedViewModel_Factory implements Factory<ThreatFeedViewModel> {
  private final Provider<ThreatRepository> threatRepositoryProvider;

  public ThreatFeedViewModel_Factory(Provider<ThreatRepository> threatRepositoryProvider) {
    this.threatRepositoryProvider = threatRepositoryProvider;
  }

  @Override
  public ThreatFeedViewModel get() {
    return newInstance(threatRepositoryProvider.get());
  }

  public static ThreatFeedViewModel_Factory create(
      javax.inject.Provider<ThreatRepository> threatRepositoryProvider) {
    return new ThreatFeedViewModel_Factory(Providers.asDaggerProvider(threatRepositoryProvider));
  }

  public static ThreatFeedViewModel_Factory create(
      Provider<ThreatRepository> threatRepositoryProvider) {
    return new ThreatFeedViewModel_Factory(threatRepositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository.
   */
  public static ThreatFeedViewModel newInstance(ThreatRepository threatRepository) {
    return new ThreatFeedViewModel(threatRepository);
  }
}
