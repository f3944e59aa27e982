/*
 * Declares two Dagger modules that register ThreatFeedViewModel under the same class key in two
 * maps. KeyModule adds a true flag to a boolean map, and BindsModule adds the view model itself,
 * typed as ViewModel, to a ViewModel map.
 */
package com.obvidor.app.ui.screens.threats;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ThreatFeedViewModel_HiltModules {
  private ThreatFeedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ThreatFeedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ThreatFeedViewModel.class)
    public abstract ViewModel binds(ThreatFeedViewModel vm);
  }
}
