/*
 * Logs any Volley request failure at error level under the request's tag, falling back to
 * "MyErrorListener" when the tag given is null.
 */
package com.welrivel.chengdueye.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MyErrorListener implements Response.ErrorListener {
    private String TAG = "MyErrorListener";
    private Context mContext;

    public MyErrorListener(Context mContext, String TAG) {
        this.mContext = mContext;
        if (TAG != null) {
            this.TAG = TAG;
        }
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Passing the error itself adds its stack trace to the log entry.
        Log.e(TAG, error.getMessage(), error);
    }
}
