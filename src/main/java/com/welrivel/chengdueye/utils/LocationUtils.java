package com.welrivel.chengdueye.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.core.exception.LocationException;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * One-shot location fixes from the Baidu location client, shared by the whole app.
 */
public class LocationUtils {
    private static LocationClient sClient;

    /**
     * Emits the next fix and completes. A fix of a failed kind (no GPS, network or offline
     * result) ends in a {@link LocationException} carrying the client's location type; an empty
     * answer of the client is emitted as null. Subscribe on the main thread.
     */
    public static Observable<BDLocation> getLocation() {
        return Observable.create(subscriber -> {
            if (sClient == null) {
                sClient = new LocationClient(MyApplication.getContext());
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);
                option.setCoorType("bd09ll");
                option.setScanSpan(0);
                sClient.setLocOption(option);
            }
            final LocationClient client = sClient;
            BDLocationListener listener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    client.unRegisterLocationListener(this);
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    if (location != null && !isValid(location.getLocType())) {
                        subscriber.onError(new LocationException("定位失败", location.getLocType()));
                        return;
                    }
                    subscriber.onNext(location);
                    subscriber.onCompleted();
                }
            };
            client.registerLocationListener(listener);
            subscriber.add(Subscriptions.create(() -> client.unRegisterLocationListener(listener)));
            client.start();
            client.requestLocation();
        });
    }

    private static boolean isValid(int locType) {
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation;
    }

    /** Stops the client; the next getLocation() starts it again. */
    public static void onStop() {
        if (sClient != null) {
            sClient.stop();
        }
    }
}
