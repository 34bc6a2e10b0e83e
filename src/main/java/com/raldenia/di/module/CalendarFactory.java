package com.raldenia.di.module;

import b.a.b;
import b.a.c;

import java.util.Calendar;

/**
 * Produces a Calendar from AppModule; b() and get() give the same result.
 */
public final class CalendarFactory implements b<Calendar> {
  private final AppModule module;

  public CalendarFactory(AppModule module) {
    this.module = module;
  }

  public static CalendarFactory create(AppModule module) {
    return new CalendarFactory(module);
  }

  /**
   * Every call returns a new Calendar for the current moment.
   */
  public Calendar get() {
    return c.a(
        module.provideCalendar(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Calendar b() {
    return get();
  }
}
