// Stand-in for the unavailable Baidu Location SDK (com.baidu.location): there is no location device.
// After start() (or requestLocation() while started) it reports one fix, on the main thread, to the
// listeners registered at that moment. The fix comes from the system properties stub.location.lat /
// stub.location.lng (default 30.663456 / 104.072227, the app's own fallback coordinates) and the
// optional stub.location.city / stub.location.address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable report = this::report;
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            requestLocation();
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    /** Returns 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
        return 0;
    }

    private void report() {
        BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation,
                Double.parseDouble(System.getProperty("stub.location.lat", "30.663456")),
                Double.parseDouble(System.getProperty("stub.location.lng", "104.072227")),
                System.getProperty("stub.location.city"),
                System.getProperty("stub.location.address"));
        // A copy, so a listener may unregister itself while being called.
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
