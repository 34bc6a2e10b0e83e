/*
 * Declares the remote service calls, each returning an RxJava Observable of a typed response so
 * callers subscribe instead of blocking. Login, registration and usage reporting send a HashMap as
 * the request body. The other calls pass single values as query or path parameters.
 */
package com.raldenia.cloud;

import com.raldenia.cloud.response.BlackListResponse;
import com.raldenia.cloud.response.CheckVersionResponse;
import com.raldenia.cloud.response.ForgetPassResponse;
import com.raldenia.cloud.response.LoginResponse;
import com.raldenia.cloud.response.RegisterResponse;
import com.raldenia.cloud.response.UserRankResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Repository {

    /**
     * The Void type means a subscriber learns only of completion or error, never of a payload.
     */
    Observable<Void> addAppUsage(@Body HashMap<String, Object> map);

    Observable<LoginResponse> login(@Body HashMap<String, Object> map);

    Observable<RegisterResponse> register(@Body HashMap<String, Object> map);

    Observable<ForgetPassResponse> forgetPass(@Query("email") String email);

    Observable<UserRankResponse> userRank(@Query("userId") String userId,
                                   @Query("userId") String uuid);

    Observable<CheckVersionResponse> checkVersion(@Query("currentVersion") int currentVersion);

    Observable<BlackListResponse> getBlackList(@Path("version") String version);
}
