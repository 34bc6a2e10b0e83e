/*
 * Bridges AppModule.provideCalendar to a Provider so the component can create the Calendar on
 * demand.
 */
package com.raldenia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

/**
 * Produces a Calendar from AppModule.
 */
public final class CalendarFactory implements Factory<Calendar> {
  private final AppModule module;

  public CalendarFactory(AppModule module) {
    this.module = module;
  }

  public static CalendarFactory create(AppModule module) {
    return new CalendarFactory(module);
  }

  /**
   * Each call asks the module again, and a null result throws NullPointerException.
   */
  public Calendar get() {
    return Preconditions.checkNotNull(
        module.provideCalendar(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
