/*
 * Bridges AppModule.providePreferencesName to a Provider, resolving the application from
 * appProvider when the name is requested.
 */
package com.raldenia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.raldenia.RaldeniaApp;

import javax.inject.Provider;

public final class PreferencesNameFactory implements Factory<String> {
  private final AppModule module;
  private final Provider<RaldeniaApp> appProvider;

  public PreferencesNameFactory(AppModule module, Provider<RaldeniaApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static PreferencesNameFactory create(AppModule module, Provider<RaldeniaApp> appProvider) {
    return new PreferencesNameFactory(module, appProvider);
  }

  /**
   * The application is fetched from appProvider on every call before the module derives the
   * default preferences file name. A null name throws NullPointerException.
   */
  public String get() {
    return Preconditions
        .checkNotNull(module.providePreferencesName(appProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
