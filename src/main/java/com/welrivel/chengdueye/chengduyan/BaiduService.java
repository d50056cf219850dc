/*
 * Declares one Retrofit GET to the geocoder at Baidu_Base that takes a key, output format, pois
 * flag, version and location, and emits the parsed NearLocation through an RxJava Observable.
 */
package com.welrivel.chengdueye.chengduyan;

import com.welrivel.chengdueye.bean.NearLocation;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BaiduService {
    String BASE_URL = ChengDuYanApi.Baidu_Base;


    @GET("geocoder/v2/")
    Observable<NearLocation> getNear(@Query("ak") String ak, @Query("output") String output,
                                     @Query("pois") String pois, @Query("vs") String vs,
                                     @Query("location") String location);

}
