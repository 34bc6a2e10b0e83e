/*
 * Adapts NetworkModule.provideApi to the Provider interface so the component can build the API
 * lazily from a supplied HTTP client.
 */
package com.raldenia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.raldenia.cloud.api.RaldeniaApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Produces RaldeniaApi from NetworkModule around the client from okHttpClientProvider.
 */
public final class ApiFactory implements Factory<RaldeniaApi> {
  private final NetworkModule networkModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider) {
    this.networkModule = networkModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ApiFactory create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiFactory(networkModule, okHttpClientProvider);
  }

  /**
   * Requests a client each time it runs, although the component's DoubleCheck wrapper means it
   * runs once. A null from the module becomes a NullPointerException carrying this message.
   */
  public RaldeniaApi get() {
    return Preconditions
        .checkNotNull(networkModule.provideApi(okHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
