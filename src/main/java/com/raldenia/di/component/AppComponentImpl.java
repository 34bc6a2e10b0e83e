/*
 * Builds the application's object graph by hand. The Builder requires an AppModule and supplies a
 * default NetworkModule, and initialize wires the module factories into providers. Every provider
 * except apiRepositoryFactory is wrapped in DoubleCheck, so each object is created on the first
 * get() and then reused. For example, the calendar is fixed at the moment it is first requested.
 * Of everything built, only the preferences and the repository are exposed through AppComponent.
 */
package com.raldenia.di.component;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.raldenia.RaldeniaApp;
import com.raldenia.cloud.api.ApiRepositoryFactory;
import com.raldenia.cloud.api.RaldeniaApi;
import com.raldenia.cloud.repository.RepositoryAdapter;
import com.raldenia.di.module.ApiFactory;
import com.raldenia.di.module.AppModule;
import com.raldenia.di.module.CalendarFactory;
import com.raldenia.di.module.RaldeniaAppFactory;
import com.raldenia.di.module.NetworkModule;
import com.raldenia.di.module.OkHttpClientFactory;
import com.raldenia.di.module.PreferencesNameFactory;
import com.raldenia.di.module.RepositoryFactory;
import com.raldenia.di.module.SharedPreferencesFactory;

import java.util.Calendar;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppComponentImpl implements AppComponent {
    private Provider<SharedPreferences> preferencesProvider;
    private Provider<RaldeniaApp> appProvider;
    private Provider<String> preferencesNameProvider;
    private Provider<Calendar> calendarProvider;

    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<RaldeniaApi> apiProvider;

    private ApiRepositoryFactory apiRepositoryFactory;
    private Provider<RepositoryAdapter> repositoryProvider;

    private AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call receives providers assigned earlier in this method, so
     * moving a line above its dependency would pass null.
     */
    private void initialize(final Builder builder) {
        this.appProvider = DoubleCheck.provider(RaldeniaAppFactory.create(builder.appModule));
        this.preferencesProvider = DoubleCheck.provider(
                SharedPreferencesFactory.create(builder.appModule, appProvider));
        this.preferencesNameProvider = DoubleCheck.provider(
                PreferencesNameFactory.create(builder.appModule, appProvider));
        this.calendarProvider = DoubleCheck.provider(
                CalendarFactory.create(builder.appModule));

        this.okHttpClientProvider = DoubleCheck.provider(
                OkHttpClientFactory.create(builder.networkModule));
        this.apiProvider = DoubleCheck.provider(
                ApiFactory.create(builder.networkModule, okHttpClientProvider));

        // This factory is left without DoubleCheck, but the repository provider below caches its
        // own result, so it asks this factory only once.
        this.apiRepositoryFactory = ApiRepositoryFactory.create(apiProvider);
        this.repositoryProvider = DoubleCheck.provider(
                RepositoryFactory.create(builder.appModule, apiRepositoryFactory));

    }

    @Override
    public SharedPreferences getPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public RepositoryAdapter getRepository() {
        return repositoryProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        /**
         * Fails fast without an AppModule. A missing NetworkModule is replaced with a new one,
         * since the builder has no setter for it.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }

            if (networkModule == null)
                networkModule = new NetworkModule();

            return new AppComponentImpl(this);
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull rejects a null module here rather than later, when the graph is built.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
