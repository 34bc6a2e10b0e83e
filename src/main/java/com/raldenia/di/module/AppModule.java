/*
 * Supplies app-level objects to the component: the application itself, its default
 * SharedPreferences and their file name, a Calendar, and a RepositoryAdapter wrapping the API
 * repository.
 */
package com.raldenia.di.module;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.raldenia.RaldeniaApp;
import com.raldenia.cloud.api.ApiRepository;
import com.raldenia.cloud.repository.RepositoryAdapter;

import java.util.Calendar;

public class AppModule {

    private final RaldeniaApp app;

    public AppModule(RaldeniaApp app) {
        this.app = app;
    }

    SharedPreferences providePreferences(RaldeniaApp app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    RaldeniaApp provideApp() {
        return app;
    }

    RepositoryAdapter provideRepository(ApiRepository apiRepository) {
        return new RepositoryAdapter(apiRepository);
    }

    String providePreferencesName(RaldeniaApp app) {
        return PreferenceManager.getDefaultSharedPreferencesName(app);
    }

    /**
     * Returns the current time in the default zone; the component caches the first one, so it
     * keeps that moment.
     */
    Calendar provideCalendar() {
        return Calendar.getInstance();
    }
}
