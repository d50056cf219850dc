/*
 * Wraps Volley request creation. Each entry point builds a GsonRequest for a method, URL and
 * target class, and adapts the caller's one-method listener into a Volley Response.Listener. It
 * then attaches an error listener, puts the request on the application's shared queue under the
 * given tag, and returns it so callers can keep or cancel it. The GET and POST shorthands only
 * delegate to the matching addXRequestQueue method. Variants taking a Context log failures through
 * MyErrorListener, while the other GET variant uses the caller's own error listener.
 */
package com.welrivel.chengdueye.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.welrivel.chengdueye.app.MyApplication;

public class BeanRequest {

    /**
     * Callback that receives the response already turned into an instance of the requested class.
     */
    public static interface GsonRequestListener<T> {
        void onResponse(T response);
    }

    public static <T> GsonRequest<T> GET(Context mContext, String url, final Class<T> clazz, final GsonRequestListener<T> listener, String TAG) {
        return BeanRequest.addGETRequestQueue(mContext, url, clazz, listener, TAG);
    }

    public static <T> GsonRequest<T> GET(String url, final Class<T> clazz, final GsonRequestListener<T> listener, String TAG, Response.ErrorListener mErrorListener) {
        return BeanRequest.addGETRequestQueue(url, clazz, listener, TAG, mErrorListener);
    }

    public static <T> GsonRequest<T> POST(Context mContext, String url, String postParam, final Class<T> clazz, final GsonRequestListener<T> listener, String TAG) {
        return BeanRequest.addPOSTRequestQueue(mContext, url, postParam, clazz, listener, TAG);
    }


    /**
     * The Context goes only to MyErrorListener; TAG both labels its log lines and groups the
     * request in the queue.
     */
    public static <T> GsonRequest<T> addGETRequestQueue(Context mContext, String url, final Class<T> clazz, final GsonRequestListener<T> listener, String TAG) {

        GsonRequest<T> req = new GsonRequest<T>(Request.Method.GET, url, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                listener.onResponse(t);
            }
        }, new MyErrorListener(mContext, TAG));

        // Once enqueued, the request is sent when the queue schedules it; the returned reference
        // lets the caller cancel it.
        MyApplication.getInstance().addToRequestQueue(req, TAG);
        return req;
    }

    public static <T> GsonRequest<T> addGETRequestQueue(String url, final Class<T> clazz, final GsonRequestListener<T> listener, String TAG, Response.ErrorListener mErrorListener) {

        GsonRequest<T> req = new GsonRequest<T>(Request.Method.GET, url, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                listener.onResponse(t);
            }
        }, mErrorListener);

        MyApplication.getInstance().addToRequestQueue(req, TAG);
        return req;
    }

    public static <T> GsonRequest<T> addPOSTRequestQueue(Context mContext, String url, String requestBody, final Class<T> clazz, final GsonRequestListener<T> listener, String TAG) {

        // The requestBody string is handed to GsonRequest unchanged, together with the class, so
        // how it is sent is up to GsonRequest.
        GsonRequest<T> req = new GsonRequest<T>(Request.Method.POST, url,clazz, requestBody, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                listener.onResponse(t);
            }
        }, new MyErrorListener(mContext, TAG));

        MyApplication.getInstance().addToRequestQueue(req, TAG);
        return req;
    }

}
