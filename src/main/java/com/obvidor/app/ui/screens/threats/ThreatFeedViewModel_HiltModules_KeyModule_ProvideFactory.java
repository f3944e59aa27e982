/*
 * Supplies KeyModule's boolean map entry as a Dagger Factory, so every get() returns true.
 * create() hands out one shared instance, because the factory keeps no state.
 */
package com.obvidor.app.ui.screens.threats;

import dagger.internal.Factory;

public final class ThreatFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ThreatFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ThreatFeedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class defers building the shared factory until create() first touches it. JVM
   * class initialization runs that construction exactly once.
   */
  private static final class InstanceHolder {
    static final ThreatFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThreatFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
