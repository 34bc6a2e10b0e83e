package com.raldenia.di.module;

import android.content.SharedPreferences;

import b.a.b;
import b.a.c;

import com.raldenia.RaldeniaApp;

/**
 * Produces the default SharedPreferences of the app given by appProvider; b() delegates to get().
 */
public final class SharedPreferencesFactory implements b<SharedPreferences> {
  private final AppModule module;
  private final javax.a.a<RaldeniaApp> appProvider;

  public SharedPreferencesFactory(AppModule module, javax.a.a<RaldeniaApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static SharedPreferencesFactory create(AppModule module, javax.a.a<RaldeniaApp> appProvider) {
    return new SharedPreferencesFactory(module, appProvider);
  }

  /**
   * appProvider is read on each call, so the preferences follow whichever app it supplies.
   */
  public SharedPreferences get() {
    return c.a(module.providePreferences(appProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences b() {
    return get();
  }
}
