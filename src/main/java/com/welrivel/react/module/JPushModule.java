/*
 * Exposes one call to JavaScript as RCTJPushAndroid. getRegId reads the JPush registration ID for
 * the application context and passes it to the callback as returned.
 */
package com.welrivel.react.module;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class JPushModule extends ReactContextBaseJavaModule {
    public final static String REACT_CLASS = "RCTJPushAndroid";

    public JPushModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactMethod
    public void getRegId(Callback callback) {
        String regId = JPushInterface.getRegistrationID(getReactApplicationContext());
        callback.invoke(regId);
    }
}
