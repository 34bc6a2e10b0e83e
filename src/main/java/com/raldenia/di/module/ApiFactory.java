package com.raldenia.di.module;

import b.a.b;
import b.a.c;

import com.raldenia.cloud.api.RaldeniaApi;

import okhttp3.OkHttpClient;

/**
 * Produces RaldeniaApi from NetworkModule around the client from okHttpClientProvider; b() delegates
 * to get().
 */
public final class ApiFactory implements b<RaldeniaApi> {
  private final NetworkModule networkModule;
  private final javax.a.a<OkHttpClient> okHttpClientProvider;

  public ApiFactory(NetworkModule networkModule, javax.a.a<OkHttpClient> okHttpClientProvider) {
    this.networkModule = networkModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ApiFactory create(NetworkModule networkModule, javax.a.a<OkHttpClient> okHttpClientProvider) {
    return new ApiFactory(networkModule, okHttpClientProvider);
  }

  /**
   * Each call builds a new Retrofit instance and API proxy around the provided client.
   */
  public RaldeniaApi get() {
    return c
        .a(networkModule.provideApi(okHttpClientProvider.b()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RaldeniaApi b() {
    return get();
  }
}
