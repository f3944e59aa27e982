/*
 * Hands Dagger a PollinetManager: each get() takes a Context from its provider and passes it to
 * AppModule.INSTANCE.providePollinetManager, and checkNotNullFromProvides throws if that returns
 * null.
 */
package com.obvidor.app.di;

import android.content.Context;

import com.obvidor.app.mesh.PollinetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvidePollinetManagerFactory implements Factory<PollinetManager> {
  /**
   * Only stored here; the Context is fetched at each get(), not at construction.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePollinetManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PollinetManager get() {
    return providePollinetManager(contextProvider.get());
  }

  /**
   * Accepts a javax.inject provider and adapts it with Providers.asDaggerProvider; the other
   * overload takes a Dagger provider as is.
   */
  public static AppModule_ProvidePollinetManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvidePollinetManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvidePollinetManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePollinetManagerFactory(contextProvider);
  }

  public static PollinetManager providePollinetManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePollinetManager(context));
  }
}
