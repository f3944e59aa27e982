/*
 * Builds WalletViewModel instances for Dagger from a single WalletRepository provider. get() asks
 * that provider for a value on every call, then passes it to the constructor through newInstance.
 * The create overloads accept either a javax.inject provider, which is adapted first, or a Dagger
 * provider.
 */
package com.obvidor.app.ui.screens.wallet;

import com.obvidor.app.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public WalletViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public WalletViewModel get() {
    return newInstance(walletRepositoryProvider.get());
  }

  public static WalletViewModel_Factory create(
      javax.inject.Provider<WalletRepository> walletRepositoryProvider) {
    return new WalletViewModel_Factory(Providers.asDaggerProvider(walletRepositoryProvider));
  }

  public static WalletViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new WalletViewModel_Factory(walletRepositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository.
   */
  public static WalletViewModel newInstance(WalletRepository walletRepository) {
    return new WalletViewModel(walletRepository);
  }
}
