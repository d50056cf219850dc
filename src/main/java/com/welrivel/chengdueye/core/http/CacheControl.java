/*
 * Picks a Cache-Control value from connectivity: when online it forces revalidation with
 * max-age=0, and when offline it accepts only cached responses up to 48 hours stale.
 */
package com.welrivel.chengdueye.core.http;

import android.support.annotation.NonNull;

import com.welrivel.chengdueye.utils.Network;

public class CacheControl {
    /**
     * 60 * 60 * 48 = 172,800 seconds, which is two days.
     */
    protected static final long CACHE_STALE_SEC = 60 * 60 * 48;
    protected static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" +
            CACHE_STALE_SEC;
    protected static final String CACHE_CONTROL_NETWORK = "max-age=0";


    public CacheControl() {
    }

    @NonNull
    public static String getCacheControl() {
        return Network.isConnected() ? CACHE_CONTROL_NETWORK : CACHE_CONTROL_CACHE;
    }
}
