/*
 * Retrofit interface that fetches app update info, as an RxJava Observable, from its own host.
 */
package com.welrivel.chengdueye.chengduyan;

import com.welrivel.chengdueye.bean.UpdateInfo;

import retrofit2.http.GET;

import rx.Observable;

public interface UpdateService {

    String BASE_URL = "https://update.service.example/android/";

    @GET("apk_version.php")
    Observable<UpdateInfo> getUpdateInfo();
}
