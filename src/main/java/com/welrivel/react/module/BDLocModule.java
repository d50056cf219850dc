/*
 * Gives JavaScript a one-shot position fix through the Baidu location SDK, under the name
 * RCTBDLoc. getMyLocation lazily creates one LocationClient that is kept for the module's life,
 * registers a listener, sets GPS on with bd09ll coordinates and starts the client. The first fix
 * unregisters that listener, stops the client and passes longitude, latitude, accuracy radius,
 * satellite count and speed to the callback. The module also listens to host lifecycle events, so
 * the client is stopped when the app pauses or is destroyed.
 */
package com.welrivel.react.module;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class BDLocModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    public final static String REACT_CLASS = "RCTBDLoc";
    private LocationClient mLocClient;

    public BDLocModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactMethod
    public void getMyLocation(final Callback callback) {
        if (mLocClient == null) {
            mLocClient = new LocationClient(getReactApplicationContext());
        }
        mLocClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Removing itself and stopping right after the first fix turns the periodic scan
                // into a single reading. A null location still stops the client but never calls
                // back.
                mLocClient.unRegisterLocationListener(this);
                mLocClient.stop();
                if (location != null && callback != null) {
                    WritableMap loc = Arguments.createMap();
                    loc.putDouble("longitude", location.getLongitude());
                    loc.putDouble("latitude", location.getLatitude());
                    loc.putDouble("accuracy", location.getRadius());
                    loc.putInt("satellitesNum", location.getSatelliteNumber());
                    double speed = location.getSpeed();
                    loc.putDouble("speed", speed);
                    callback.invoke(loc);
                }
            }
        });

        LocationClientOption option = new LocationClientOption();
        // 打开GPS
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
        int span = 1000;
        // At 1000 ms the span sits exactly at the threshold named in the note above, so periodic
        // locating stays enabled until the first fix stops it.
        option.setScanSpan(span);
        mLocClient.setLocOption(option);
        // 开始定位
        mLocClient.start();
    }

    @Override
    public void onHostResume() { }

    @Override
    public void onHostPause() {
        if(mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    public void onHostDestroy() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
        ReactApplicationContext rac = getReactApplicationContext();
        // Unregistering ends lifecycle callbacks to a module whose host is gone.
        rac.removeLifecycleEventListener(this);
    }
}
