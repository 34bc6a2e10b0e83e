package com.raldenia.cloud.api;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each call to createApiRepository asks the provider for an RaldeniaApi and builds a new
 * ApiRepository. Nothing is cached here.
 */
public final class ApiRepositoryFactory implements Factory<ApiRepository> {
    private final Provider<RaldeniaApi> provider;

    public ApiRepositoryFactory(Provider<RaldeniaApi> provider) {
        this.provider = provider;
    }

    public static ApiRepositoryFactory create(Provider<RaldeniaApi> provider) {
        return new ApiRepositoryFactory(provider);
    }

    public ApiRepository createApiRepository() {
        return new ApiRepository(provider.get());
    }

    @Override
    public ApiRepository get() {
        return createApiRepository();
    }
}
