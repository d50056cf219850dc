// Stand-in for the unavailable library com.github.lzyzsd:jsbridge: a WebView with named native handlers.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String JS_NAME = "__jsbridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, JS_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Routes a page message to the handler registered under handlerName (nothing happens for an
     * unknown name). This is what a page's callHandler(name, data, cb) ends in; call it on the UI thread.
     */
    public void handleJsMessage(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, function);
        }
    }

    /** Entry point of the injected script: {handlerName, data, callbackId} as JSON text. */
    @JavascriptInterface
    public void postMessage(String message) {
        try {
            JSONObject jo = new JSONObject(message);
            String handlerName = jo.isNull("handlerName") ? null : jo.getString("handlerName");
            String data = jo.isNull("data") ? null : jo.getString("data");
            String callbackId = jo.isNull("callbackId") ? null : jo.getString("callbackId");
            CallBackFunction function = callbackId == null ? d -> { } : d -> respond(callbackId, d);
            mainHandler.post(() -> handleJsMessage(handlerName, data, function));
        } catch (JSONException ignored) {
        }
    }

    // Handlers may answer later and from any thread; the reply always runs on the UI thread.
    private void respond(String callbackId, String data) {
        mainHandler.post(() -> evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(data) + ")", null));
    }
}
