/*
 * Constructs a DashboardViewModel for Dagger from four dependencies: a ThreatRepository, a
 * WalletRepository, a MeshRepository and a ConnectivityObserver. The constructor only stores four
 * providers, so nothing is resolved until get(), which reads each provider once in that fixed
 * order and passes the results to newInstance. newInstance calls the DashboardViewModel
 * constructor, so each get() yields a new view model. The two create overloads accept either
 * javax.inject or Dagger providers and differ only in wrapping.
 */
package com.obvidor.app.ui.screens.dashboard;

import com.obvidor.app.data.repository.MeshRepository;
import com.obvidor.app.data.repository.ThreatRepository;
import com.obvidor.app.data.repository.WalletRepository;
import com.obvidor.app.sync.ConnectivityObserver;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  /**
   * The four fields mirror the constructor's parameter order; since each provider has a distinct
   * type argument, passing two of them in swapped positions fails to compile.
   */
  private final Provider<ThreatRepository> threatRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<MeshRepository> meshRepositoryProvider;

  private final Provider<ConnectivityObserver> connectivityObserverProvider;

  public DashboardViewModel_Factory(Provider<ThreatRepository> threatRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<MeshRepository> meshRepositoryProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    this.threatRepositoryProvider = threatRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.meshRepositoryProvider = meshRepositoryProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Providers are read left to right, threat repository first and connectivity observer last,
    // matching newInstance's parameters.
    return newInstance(threatRepositoryProvider.get(), walletRepositoryProvider.get(), meshRepositoryProvider.get(), connectivityObserverProvider.get());
  }

  public static DashboardViewModel_Factory create(
      javax.inject.Provider<ThreatRepository> threatRepositoryProvider,
      javax.inject.Provider<WalletRepository> walletRepositoryProvider,
      javax.inject.Provider<MeshRepository> meshRepositoryProvider,
      javax.inject.Provider<ConnectivityObserver> connectivityObserverProvider) {
    // Each javax.inject provider is wrapped separately with Providers.asDaggerProvider before
    // construction.
    return new DashboardViewModel_Factory(Providers.asDaggerProvider(threatRepositoryProvider), Providers.asDaggerProvider(walletRepositoryProvider), Providers.asDaggerProvider(meshRepositoryProvider), Providers.asDaggerProvider(connectivityObserverProvider));
  }

  public static DashboardViewModel_Factory create(
      Provider<ThreatRepository> threatRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<MeshRepository> meshRepositoryProvider,
      Provider<ConnectivityObserver> connectivityObserverProvider) {
    return new DashboardViewModel_Factory(threatRepositoryProvider, walletRepositoryProvider, meshRepositoryProvider, connectivityObserverProvider);
  }

  /**
   * Takes ready instances, so callers that already hold all four can skip the providers.
   */
  public static DashboardViewModel newInstance(ThreatRepository threatRepository,
      WalletRepository walletRepository, MeshRepository meshRepository,
      ConnectivityObserver connectivityObserver) {
    return new DashboardViewModel(threatRepository, walletRepository, meshRepository, connectivityObserver);
  }
}
