/*
 * Builds ScanViewModel instances for Dagger from three providers, one per constructor argument:
 * the threat detector, the threat repository and the wallet repository. Each get() call resolves
 * all three providers and forwards the values, in that order, to newInstance, which calls the
 * constructor. The create overloads accept javax.inject or Dagger providers, and the javax.inject
 * form adapts each provider before storing it.
 */
package com.obvidor.app.ui.screens.scan;

import com.obvidor.app.ai.ThreatDetector;
import com.obvidor.app.data.repository.ThreatRepository;
import com.obvidor.app.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<ThreatDetector> threatDetectorProvider;

  private final Provider<ThreatRepository> threatRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  public ScanViewModel_Factory(Provider<ThreatDetector> threatDetectorProvider,
      Provider<ThreatRepository> threatRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    this.threatDetectorProvider = threatDetectorProvider;
    this.threatRepositoryProvider = threatRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public ScanViewModel get() {
    // The argument order must match the ScanViewModel constructor. The three types differ, so a
    // swap would not compile. A new dependency needs a field, a constructor parameter and an
    // argument here.
    return newInstance(threatDetectorProvider.get(), threatRepositoryProvider.get(), walletRepositoryProvider.get());
  }

  public static ScanViewModel_Factory create(
      javax.inject.Provider<ThreatDetector> threatDetectorProvider,
      javax.inject.Provider<ThreatRepository> threatRepositoryProvider,
      javax.inject.Provider<WalletRepository> walletRepositoryProvider) {
    // asDaggerProvider adapts each javax.inject provider to the Dagger Provider type held in the
    // fields.
    return new ScanViewModel_Factory(Providers.asDaggerProvider(threatDetectorProvider), Providers.asDaggerProvider(threatRepositoryProvider), Providers.asDaggerProvider(walletRepositoryProvider));
  }

  public static ScanViewModel_Factory create(Provider<ThreatDetector> threatDetectorProvider,
      Provider<ThreatRepository> threatRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    return new ScanViewModel_Factory(threatDetectorProvider, threatRepositoryProvider, walletRepositoryProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build the view model without any
   * providers.
   */
  public static ScanViewModel newInstance(ThreatDetector threatDetector,
      ThreatRepository threatRepository, WalletRepository walletRepository) {
    return new ScanViewModel(threatDetector, threatRepository, walletRepository);
  }
}
