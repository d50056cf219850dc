/*
 * Retrofit interface that validates a shop payment code and returns the server's result as an
 * RxJava Observable.
 */
package com.welrivel.chengdueye.chengduyan;

import com.welrivel.chengdueye.bean.YummyValidateData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface YummyService {

    String BASE_URL = "https://shop.service.example/";

    /**
     * Each field becomes one form-encoded pair in the POST body, while the token travels as a
     * header.
     */
    @FormUrlEncoded
    @POST("cashier/useCode")
    Observable<YummyValidateData> validateYummyCode(
            @Header("token") String token,
            @Field("card_no") String card_no,
            @Field("pay_code") String pay_code,
            @Field("device_code") String device_code,
            @Field("client_id") String client_id);

}
