/*
 * Bridges AppModule.providePreferences to a Provider, resolving the application from appProvider
 * when preferences are requested.
 */
package com.raldenia.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.raldenia.RaldeniaApp;

import javax.inject.Provider;

/**
 * Produces the default SharedPreferences of the app given by appProvider.
 */
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;
  private final Provider<RaldeniaApp> appProvider;

  public SharedPreferencesFactory(AppModule module, Provider<RaldeniaApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static SharedPreferencesFactory create(AppModule module, Provider<RaldeniaApp> appProvider) {
    return new SharedPreferencesFactory(module, appProvider);
  }

  /**
   * The application is fetched on every call and passed to the module, which returns the default
   * SharedPreferences for it. A null result throws NullPointerException with this message.
   */
  public SharedPreferences get() {
    return Preconditions.checkNotNull(module.providePreferences(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
