package com.raldenia.cloud.api;

import com.raldenia.cloud.response.BlackListResponse;
import com.raldenia.cloud.response.CheckVersionResponse;
import com.raldenia.cloud.response.ForgetPassResponse;
import com.raldenia.cloud.response.LoginResponse;
import com.raldenia.cloud.response.RegisterResponse;
import com.raldenia.cloud.response.UserRankResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint definitions. The paths start with "/", so Retrofit resolves them against the
 * host root and drops any path segment in the base URL.
 */
public interface RaldeniaApi {
    @POST("/User/Register")
    Observable<RegisterResponse> register(@Body HashMap<String, Object> data);

    @POST("/Usage/Add")
    Observable<Void> addAppUsage(@Body HashMap<String, Object> data);

    @GET("/User/Rank")
    Observable<UserRankResponse> userRank(@Query("userId") String id, @Query("uuid") String uuid);

    /**
     * The email is sent in the query string of a GET request.
     */
    @GET("/User/ForgetPass")
    Observable<ForgetPassResponse> forgetPass(@Query("email") String email);

    @POST("/User/Login")
    Observable<LoginResponse> login(@Body HashMap<String, Object> data);

    @GET("/Settings/Blacklist/{version}")
    Observable<BlackListResponse> blackList(@Path("version") String version);

    /**
     * The int is sent as its decimal text, for example currentVersion=42.
     */
    @GET("/User/CheckVersion")
    Observable<CheckVersionResponse> checkVersion(@Query("currentVersion") int currentVersion);
}
