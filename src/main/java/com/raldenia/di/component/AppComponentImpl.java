package com.raldenia.di.component;

import android.content.SharedPreferences;

import b.a.a;
import b.a.c;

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

import okhttp3.OkHttpClient;

/**
 * Hand-wired graph; every provider is created in initialize, in dependency order.
 */
public final class AppComponentImpl implements AppComponent {
    private javax.a.a<SharedPreferences> preferencesProvider;
    private javax.a.a<RaldeniaApp> appProvider;
    private javax.a.a<String> preferencesNameProvider;
    private javax.a.a<Calendar> calendarProvider;

    private javax.a.a<OkHttpClient> okHttpClientProvider;
    private javax.a.a<RaldeniaApi> apiProvider;

    private ApiRepositoryFactory okHttpClientFactory;
    private javax.a.a<RepositoryAdapter> repositoryProvider;

    /**
     * Only reachable through Builder.build, which checks the modules first.
     */
    private AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Created first because the preferences and preferences-name factories both take it.
        this.appProvider = a.a(RaldeniaAppFactory.create(builder.appModule));
        this.preferencesProvider = a.a(
                SharedPreferencesFactory.create(builder.appModule, appProvider));
        this.preferencesNameProvider = a.a(
                PreferencesNameFactory.create(builder.appModule, appProvider));
        this.calendarProvider = a.a(
                CalendarFactory.create(builder.appModule));

        // The client provider must exist before apiProvider, which is built from it.
        this.okHttpClientProvider = a.a(
                OkHttpClientFactory.create(builder.networkModule));
        this.apiProvider = a.a(
                ApiFactory.create(builder.networkModule, okHttpClientProvider));

        // Built from apiProvider and passed to the repository factory on the next step.
        this.okHttpClientFactory = ApiRepositoryFactory.create(apiProvider);
        this.repositoryProvider = a.a(
                RepositoryFactory.create(builder.appModule, okHttpClientFactory));

    }

    @Override
    public SharedPreferences getPreferences() {
        return preferencesProvider.b();
    }

    @Override
    public RepositoryAdapter getRepository() {
        return repositoryProvider.b();
    }

    public static final class Builder {
        private AppModule appModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        /**
         * appModule is mandatory; a missing one fails here rather than later inside a factory.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }

            // Builder has no setter for it, so a default NetworkModule is always used.
            if (networkModule == null)
                networkModule = new NetworkModule();

            return new AppComponentImpl(this);
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = c.a(appModule);
            return this;
        }
    }
}
