/*
 * Exposes KeyModule's constant true as a Factory<Boolean>; create() returns one shared instance
 * made through the holder class.
 */
package com.obvidor.app.ui.screens.bounties;

import dagger.internal.Factory;

public final class BountyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BountyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BountyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only when create() first touches it, so the instance is built lazily and once.
   */
  private static final class InstanceHolder {
    static final BountyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BountyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
