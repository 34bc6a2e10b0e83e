package com.raldenia.di.module;

import b.a.b;
import b.a.c;

import com.raldenia.RaldeniaApp;

/**
 * Produces the name of the app's default preferences file, the one SharedPreferencesFactory opens.
 */
public final class PreferencesNameFactory implements b<String> {
  private final AppModule module;
  private final javax.a.a<RaldeniaApp> appProvider;

  public PreferencesNameFactory(AppModule module, javax.a.a<RaldeniaApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static PreferencesNameFactory create(AppModule module, javax.a.a<RaldeniaApp> appProvider) {
    return new PreferencesNameFactory(module, appProvider);
  }

  /**
   * The app is read from appProvider on every call.
   */
  public String get() {
    return c
        .a(module.providePreferencesName(appProvider.b()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String b() {
    return get();
  }
}
