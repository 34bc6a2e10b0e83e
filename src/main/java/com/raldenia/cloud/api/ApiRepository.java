package com.raldenia.cloud.api;

import com.raldenia.cloud.Repository;
import com.raldenia.cloud.api.exception.NetworkException;
import com.raldenia.cloud.response.BlackListResponse;
import com.raldenia.cloud.response.CheckVersionResponse;
import com.raldenia.cloud.response.ForgetPassResponse;
import com.raldenia.cloud.response.LoginResponse;
import com.raldenia.cloud.response.RegisterResponse;
import com.raldenia.cloud.response.UserRankResponse;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Wraps each RaldeniaApi call so that a null result becomes a NetworkException instead of being
 * passed to the caller. addAppUsage has no result: its empty body is its success.
 */
public class ApiRepository implements Repository {
    private RaldeniaApi api;

    public ApiRepository(RaldeniaApi api) {
        this.api = api;
    }

    /**
     * A null result becomes a NetworkException carrying a user-facing message in Turkish. Any
     * non-null result is passed on unchanged. Every public method routes its response through this
     * check, so callers need not test for null themselves.
     */
    private <T> Observable<T> errorIfNull(T result) {
        if (result == null) {
            return Observable.error(new NetworkException("Üzgünüz bir hata oluştu.\n lütfen internet bağlantınızı kontrol edip tekrar deneyiniz."));
        }

        return Observable.just(result);
    }

    @Override
    public Observable<RegisterResponse> register(HashMap<String, Object> data) {
        return api.register(data)
                .flatMap(this::errorIfNull);
    }

    @Override
    public Observable<Void> addAppUsage(HashMap<String, Object> data) {
        return api.addAppUsage(data)
                .flatMap(empty -> Observable.empty());

    }

    @Override
    public Observable<UserRankResponse> userRank(String id, String uuid) {
        return api.userRank(id, uuid)
                .flatMap(this::errorIfNull);
    }

    @Override
    public Observable<ForgetPassResponse> forgetPass(String email) {
        return api.forgetPass(email)
                .flatMap(this::errorIfNull);
    }

    @Override
    public Observable<LoginResponse> login(HashMap<String, Object> data) {
        return api.login(data)
                .flatMap(this::errorIfNull);
    }

    /**
     * The repository method is named getBlackList, but the API method it calls is blackList.
     */
    @Override
    public Observable<BlackListResponse> getBlackList(String version) {
        return api.blackList(version)
                .flatMap(this::errorIfNull);
    }

    @Override
    public Observable<CheckVersionResponse> checkVersion(int currentVersion) {
        return api.checkVersion(currentVersion)
                .flatMap(this::errorIfNull);
    }
}
