package com.raldenia.di.module;

import b.a.b;
import b.a.c;

import com.raldenia.RaldeniaApp;

/**
 * Exposes the application instance held by AppModule; b() delegates to get().
 */
public final class RaldeniaAppFactory implements b<RaldeniaApp> {
  private final AppModule module;

  public RaldeniaAppFactory(AppModule module) {
    this.module = module;
  }

  public static RaldeniaAppFactory create(AppModule module) {
    return new RaldeniaAppFactory(module);
  }

  /**
   * Returns the same app object on every call.
   */
  public RaldeniaApp get() {
    return c.a(module.provideApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RaldeniaApp b() {
    return get();
  }
}
