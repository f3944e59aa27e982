/*
 * Builds MeshViewModel instances for Dagger. It holds one provider per constructor dependency, and
 * each get() call asks both providers for a value and passes the values to the constructor. The
 * two static create overloads accept either javax.inject or Dagger providers, and newInstance lets
 * callers that already hold the dependencies skip the providers.
 */
package com.obvidor.app.ui.screens.mesh;

import com.obvidor.app.data.repository.MeshRepository;
import com.obvidor.app.mesh.PollinetManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeshViewModel_Factory implements Factory<MeshViewModel> {
  private final Provider<MeshRepository> meshRepositoryProvider;

  private final Provider<PollinetManager> pollinetManagerProvider;

  public MeshViewModel_Factory(Provider<MeshRepository> meshRepositoryProvider,
      Provider<PollinetManager> pollinetManagerProvider) {
    this.meshRepositoryProvider = meshRepositoryProvider;
    this.pollinetManagerProvider = pollinetManagerProvider;
  }

  @Override
  public MeshViewModel get() {
    // Each call builds a new view model. Whether the repository and manager are shared across
    // calls depends on how their providers are scoped.
    return newInstance(meshRepositoryProvider.get(), pollinetManagerProvider.get());
  }

  public static MeshViewModel_Factory create(
      javax.inject.Provider<MeshRepository> meshRepositoryProvider,
      javax.inject.Provider<PollinetManager> pollinetManagerProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider so that the constructor's
    // Dagger Provider fields can hold it.
    return new MeshViewModel_Factory(Providers.asDaggerProvider(meshRepositoryProvider), Providers.asDaggerProvider(pollinetManagerProvider));
  }

  public static MeshViewModel_Factory create(
      Provider<MeshRepository> meshRepositoryProvider,
      Provider<PollinetManager> pollinetManagerProvider) {
    return new MeshViewModel_Factory(meshRepositoryProvider, pollinetManagerProvider);
  }

  public static MeshViewModel newInstance(MeshRepository meshRepository,
      PollinetManager pollinetManager) {
    return new MeshViewModel(meshRepository, pollinetManager);
  }
}
