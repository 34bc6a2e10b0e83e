package com.raldenia.cloud;

import com.raldenia.cloud.response.BlackListResponse;
import com.raldenia.cloud.response.CheckVersionResponse;
import com.raldenia.cloud.response.ForgetPassResponse;
import com.raldenia.cloud.response.LoginResponse;
import com.raldenia.cloud.response.RegisterResponse;
import com.raldenia.cloud.response.UserRankResponse;

import io.reactivex.k;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Server calls; the maps passed to addAppUsage, login and register are sent as the request body.
 */
public interface Repository {

    k<Void> addAppUsage(@Body HashMap<String, Object> map);

    k<LoginResponse> login(@Body HashMap<String, Object> map);

    k<RegisterResponse> register(@Body HashMap<String, Object> map);

    /**
     * The email goes in the query string, not the body.
     */
    k<ForgetPassResponse> forgetPass(@Query("email") String email);

    k<UserRankResponse> userRank(@Query("userId") String userId,
                                   @Query("userId") String userKgid);

    /**
     * The version is sent as an integer query parameter.
     */
    k<CheckVersionResponse> checkVersion(@Query("currentVersion") int currentVersion);

    /**
     * version fills a path segment, so it appears in the URL itself.
     */
    k<BlackListResponse> getBlackList(@Path("version") String version);
}
