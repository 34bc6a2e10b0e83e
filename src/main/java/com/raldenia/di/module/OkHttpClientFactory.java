/*
 * Bridges NetworkModule.provideOkHttpClient to a Provider so the component can create the HTTP
 * client lazily and share it.
 */
package com.raldenia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Produces an OkHttpClient from NetworkModule.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule networkModule;

  public OkHttpClientFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static OkHttpClientFactory create(NetworkModule networkModule) {
    return new OkHttpClientFactory(networkModule);
  }

  /**
   * Each call builds a new client through the module, and a null result throws
   * NullPointerException with this message.
   */
  public OkHttpClient get() {
    return Preconditions
        .checkNotNull(networkModule.provideOkHttpClient(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
