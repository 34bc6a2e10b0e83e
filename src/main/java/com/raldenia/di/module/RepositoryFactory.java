/*
 * Bridges AppModule.provideRepository to a Provider, taking the ApiRepository from apiProvider
 * when the adapter is requested.
 */
package com.raldenia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.raldenia.cloud.api.ApiRepository;
import com.raldenia.cloud.repository.RepositoryAdapter;

import javax.inject.Provider;

/**
 * Produces RepositoryAdapter values from AppModule.
 */
public final class RepositoryFactory implements Factory<RepositoryAdapter> {
  private final AppModule module;
  private final Provider<ApiRepository> apiProvider;

  public RepositoryFactory(AppModule module, Provider<ApiRepository> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static RepositoryFactory create(AppModule module, Provider<ApiRepository> apiProvider) {
    return new RepositoryFactory(module, apiProvider);
  }

  /**
   * The ApiRepository is fetched from apiProvider on every call and wrapped in a new
   * RepositoryAdapter by the module. A null adapter throws NullPointerException, though the module
   * always constructs one.
   */
  public RepositoryAdapter get() {
    return Preconditions
        .checkNotNull(module.provideRepository(apiProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
