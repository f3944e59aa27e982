/*
 * Registers BountyViewModel in two Dagger map multibindings keyed lazily by its class: BindsModule
 * binds the injected instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.obvidor.app.ui.screens.bounties;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BountyViewModel_HiltModules {
  private BountyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BountyViewModel.class)
    public abstract ViewModel binds(BountyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BountyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
