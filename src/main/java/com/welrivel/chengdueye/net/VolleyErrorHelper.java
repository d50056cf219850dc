/*
 * Turns a Volley error into a short message for the user. A TimeoutError gives a timeout text, a
 * server or auth failure gives the HTTP status code and response headers, and anything else gives
 * a no-network text. The checks run in order, so the first type that matches decides.
 */
package com.welrivel.chengdueye.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.welrivel.chengdueye.utils.MapToJsonUtils;

public class VolleyErrorHelper {
    /**
     * Takes Object, so any value may be passed; anything matching no check, null included, falls
     * through to the no-network text.
     */
    public static String getMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return "链接超时";
        }
        else if (isServerProblem(error)) {
            return handleServerError(error, context);
        }
        else if (isNetworkProblem(error)) {
            return "无网络";
        }
        return "无网络";
    }

    private static boolean isNetworkProblem(Object error)
    {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }
    private static boolean isServerProblem(Object error)
    {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    private static String handleServerError(Object err, Context context) {
        VolleyError error = (VolleyError)err;

        NetworkResponse response = error.networkResponse;

        // Example: a response with status 500 yields "500---" followed by the string form of what
        // MapToJsonUtils.fromMap builds from its headers.
        return response.statusCode+"---"+ MapToJsonUtils.fromMap(response.headers).toString();
    }
}
