package com.raldenia.cloud.repository;

import com.raldenia.cloud.Repository;
import com.raldenia.cloud.api.ApiRepository;
import com.raldenia.cloud.response.BlackListResponse;
import com.raldenia.cloud.response.CheckVersionResponse;
import com.raldenia.cloud.response.ForgetPassResponse;
import com.raldenia.cloud.response.LoginResponse;
import com.raldenia.cloud.response.RegisterResponse;
import com.raldenia.cloud.response.UserRankResponse;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Delegates every call unchanged to ApiRepository, so callers of this adapter get that class's
 * null-result handling without repeating it here.
 */
public class RepositoryAdapter implements Repository {

    private ApiRepository api;

    /**
     * The given ApiRepository is the only source of results; this class adds no checks or caching
     * of its own.
     */
    public RepositoryAdapter(ApiRepository api) {
        this.api = api;
    }

    @Override
    public Observable<RegisterResponse> register(HashMap<String, Object> data) {
        return api.register(data);
    }

    @Override
    public Observable<Void> addAppUsage(HashMap<String, Object> data) {
        return api.addAppUsage(data);
    }

    @Override
    public Observable<UserRankResponse> userRank(String id, String uuid) {
        return api.userRank(id,uuid);
    }

    @Override
    public Observable<ForgetPassResponse> forgetPass(String email) {
        return api.forgetPass(email);
    }

    @Override
    public Observable<LoginResponse> login(HashMap<String, Object> data) {
        return api.login(data);
    }

    /**
     * The blacklist request goes through ApiRepository.getBlackList, which calls the API's
     * blackList endpoint.
     */
    @Override
    public Observable<BlackListResponse> getBlackList(String version) {
        return api.getBlackList(version);
    }

    @Override
    public Observable<CheckVersionResponse> checkVersion(int currentVersion) {
        return api.checkVersion(currentVersion);
    }
}
