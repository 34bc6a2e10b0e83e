/*
 * Bridges AppModule.provideApp to a Provider so other factories can depend on the application
 * instance.
 */
package com.raldenia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.raldenia.RaldeniaApp;

/**
 * Exposes the application instance held by AppModule.
 */
public final class RaldeniaAppFactory implements Factory<RaldeniaApp> {
  private final AppModule module;

  public RaldeniaAppFactory(AppModule module) {
    this.module = module;
  }

  public static RaldeniaAppFactory create(AppModule module) {
    return new RaldeniaAppFactory(module);
  }

  /**
   * Returns the instance the AppModule was constructed with; a null application throws
   * NullPointerException here.
   */
  public RaldeniaApp get() {
    return Preconditions.checkNotNull(module.provideApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
