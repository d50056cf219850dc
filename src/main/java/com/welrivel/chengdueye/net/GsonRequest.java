/*
 * A Volley request that can send a prebuilt string body and turns the response bytes into an
 * object of clazz using the application's shared Gson. The charset is taken from the response
 * headers, and cache headers are parsed so Volley can cache the result. A bad encoding or invalid
 * JSON becomes a ParseError for the error listener. The parsed object is then handed to the
 * listener on delivery.
 */
package com.welrivel.chengdueye.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.welrivel.chengdueye.app.MyApplication;

import java.io.UnsupportedEncodingException;

/**
 * A Volley request whose JSON answer is parsed with Gson into clazz.
 */
public class GsonRequest<T> extends Request<T> {
    private final Class<T> clazz;
    private final String requestBody;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(method, url, clazz, null, listener, errorListener);
    }

    /** requestBody is sent as it is (form-encoded parameters) when not null. */
    public GsonRequest(int method, String url, Class<T> clazz, String requestBody, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (requestBody == null) {
            // Without a body, Volley's default applies, which encodes getParams.
            return super.getBody();
        }
        try {
            return requestBody.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            // AuthFailureError is the only checked exception getBody may throw.
            throw new AuthFailureError(e.getMessage());
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset falls back to UTF-8 when the Content-Type header names no charset.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(MyApplication.gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
