package com.raldenia.cloud.api;

import b.a.b_2;

/**
 * Each call to createApiRepository or b() asks the provider for an RaldeniaApi and builds a new
 * ApiRepository. Nothing is cached here.
 */
public final class ApiRepositoryFactory implements b_2<ApiRepository> {
    private final javax.a.a_2<RaldeniaApi> provider;

    public ApiRepositoryFactory(javax.a.a_2<RaldeniaApi> provider) {
        this.provider = provider;
    }

    public static ApiRepositoryFactory create(javax.a.a_2<RaldeniaApi> provider) {
        return new ApiRepositoryFactory(provider);
    }

    public ApiRepository createApiRepository() {
        return new ApiRepository(provider.b());
    }

    @Override
    public Object b() {
        return createApiRepository();
    }
}
