/*
 * Constructs a BountyViewModel for Dagger from a BountyDao and a WalletRepository. The providers
 * are stored at construction and only read inside get(), which fetches the DAO, then the
 * repository, and passes them to newInstance; every call yields a new view model. The create
 * overloads differ only in whether a javax.inject provider has to be wrapped first.
 */
package com.obvidor.app.ui.screens.bounties;

import com.obvidor.app.data.local.dao.BountyDao;
import com.obvidor.app.data.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BountyViewModel_Factory implements Factory<BountyViewModel> {
  private final Provider<BountyDao> bountyDaoProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  public BountyViewModel_Factory(Provider<BountyDao> bountyDaoProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    this.bountyDaoProvider = bountyDaoProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public BountyViewModel get() {
    // The DAO is fetched before the wallet repository, matching the constructor's parameter order.
    return newInstance(bountyDaoProvider.get(), walletRepositoryProvider.get());
  }

  public static BountyViewModel_Factory create(
      javax.inject.Provider<BountyDao> bountyDaoProvider,
      javax.inject.Provider<WalletRepository> walletRepositoryProvider) {
    return new BountyViewModel_Factory(Providers.asDaggerProvider(bountyDaoProvider), Providers.asDaggerProvider(walletRepositoryProvider));
  }

  public static BountyViewModel_Factory create(Provider<BountyDao> bountyDaoProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    return new BountyViewModel_Factory(bountyDaoProvider, walletRepositoryProvider);
  }

  /**
   * Used by get(), and callable directly when both dependencies are already at hand.
   */
  public static BountyViewModel newInstance(BountyDao bountyDao, WalletRepository walletRepository) {
    return new BountyViewModel(bountyDao, walletRepository);
  }
}
