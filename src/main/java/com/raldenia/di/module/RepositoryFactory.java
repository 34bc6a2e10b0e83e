package com.raldenia.di.module;

import b.a.b;
import b.a.c;

import com.raldenia.cloud.api.ApiRepository;
import com.raldenia.cloud.repository.RepositoryAdapter;

/**
 * Produces RepositoryAdapter values from AppModule; b() simply delegates to get().
 */
public final class RepositoryFactory implements b<RepositoryAdapter> {
  private final AppModule module;
  private final javax.a.a<ApiRepository> apiProvider;

  public RepositoryFactory(AppModule module, javax.a.a<ApiRepository> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static RepositoryFactory create(AppModule module, javax.a.a<ApiRepository> apiProvider) {
    return new RepositoryFactory(module, apiProvider);
  }

  /**
   * Reads apiProvider on each call and wraps the result in a new RepositoryAdapter, so two calls
   * give two adapters.
   */
  public RepositoryAdapter get() {
    return c
        .a(module.provideRepository(apiProvider.b()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RepositoryAdapter b() {
    return get();
  }
}
