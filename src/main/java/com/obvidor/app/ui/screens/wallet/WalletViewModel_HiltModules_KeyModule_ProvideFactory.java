/*
 * Supplies KeyModule's boolean map entry as a Dagger Factory, so every get() returns true.
 * create() hands out one shared instance, because the factory has no fields.
 */
package com.obvidor.app.ui.screens.wallet;

import dagger.internal.Factory;

public final class WalletViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WalletViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WalletViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class delays building the shared factory until create() first touches it. Class
   * initialization makes that construction happen exactly once.
   */
  private static final class InstanceHolder {
    static final WalletViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
