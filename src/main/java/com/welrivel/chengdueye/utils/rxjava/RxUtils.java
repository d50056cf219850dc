package com.welrivel.chengdueye.utils.rxjava;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /** Work on the IO scheduler, results delivered on the main thread. */
    public static <T> Observable.Transformer<T, T> applyIOToMainThreadSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
