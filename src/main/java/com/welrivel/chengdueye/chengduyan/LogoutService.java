/*
 * Sends a logout GET to the accounts host at Login_base, carrying the user's token in a token
 * header.
 */
package com.welrivel.chengdueye.chengduyan;

import com.welrivel.chengdueye.bean.PassportCustomData;

import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;

public interface LogoutService {

    String BASE_URL = ChengDuYanApi.Login_base;

    @GET("logout")
    Observable<PassportCustomData> logout(@Header("token") String token
    );
}
