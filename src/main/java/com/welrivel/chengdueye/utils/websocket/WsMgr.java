/*
 * Keeps one OkHttp WebSocket connection to a fixed URL and passes its events to an optional
 * WsListener. connect() builds a client from the saved builder when none exists, cancels any
 * earlier call and enqueues a new one. The shared listener stores the socket on open and
 * disconnects on close or failure; after a failure it also posts a reconnect to the main thread 30
 * seconds later. disconnected() drops both client and socket, so sendMessage only logs until the
 * next onOpen. One lock keeps enqueueing and sending from overlapping.
 */
package com.welrivel.chengdueye.utils.websocket;

import android.os.Handler;
import android.os.Looper;

import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.Network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ws.WebSocket;
import okhttp3.ws.WebSocketCall;
import okhttp3.ws.WebSocketListener;

import okio.Buffer;

public class WsMgr {

    private WebSocket webSocket;
    private OkHttpClient wsClient;
    private OkHttpClient.Builder builder;
    private Request request;
    private Lock lock;
    /**
     * Delay in milliseconds before reconnecting after a failure.
     */
    private final long TIMEOUT_RECONNECT = 30000;
    private WsListener wsListener;
    private WebSocketCall call;

    public WsMgr(String url) {
        initBuilder(url);
        lock = new ReentrantLock();
    }

    private final WebSocketListener listener = new WebSocketListener() {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Stored before notifying, so a WsListener may already send from its onOpen.
            setWebSocket(webSocket);
            if (getWsListener() != null) {
                getWsListener().onOpen();
            }
        }

        @Override
        public void onFailure(IOException e, Response response) {
            LogUtils.e("ws onFailure", "");
            // Clears the client first, so the delayed connect() builds a fresh one.
            disconnected();
            Handler handlerReconnect = new Handler(Looper.getMainLooper());
            handlerReconnect.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, TIMEOUT_RECONNECT);
        }

        @Override
        public void onMessage(ResponseBody responseBody) throws IOException {
            // Reads the whole frame and decodes it as UTF-8 before closing the source.
            String msg = responseBody.source().readByteString().utf8();
            if (getWsListener() != null) {
                getWsListener().onMessage(msg);
            }
            responseBody.source().close();
        }

        @Override
        public void onPong(Buffer buffer) {

        }

        @Override
        public void onClose(int code, String reason) {
            // Unlike onFailure, a close schedules no reconnect.
            disconnected();
        }
    };

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    public OkHttpClient getWsClient() {
        return wsClient;
    }

    public void setWsClient(OkHttpClient wsClient) {
        this.wsClient = wsClient;
    }

    public WsListener getWsListener() {
        return wsListener;
    }

    public void setWsListener(WsListener wsListener) {
        this.wsListener = wsListener;
    }

    private void initBuilder(String url) {
        request = new Request.Builder().url(url)
                .header("User-Agent", "android client")
                .header("Connection", "Upgrade")
                .addHeader("Origin", url)
                .build();
        // Kept so that each connect() after a disconnect can build a new client with the same
        // settings.
        builder = new OkHttpClient().newBuilder();
        builder.readTimeout(30000, TimeUnit.SECONDS);//设置读取超时时间
        builder.retryOnConnectionFailure(true);//设置失败重新连接
    }


    public void connect() {

        // Does nothing when Network.isConnected() reports no network.
        if (Network.isConnected()) {
            if (getWsClient() == null) {
                setWsClient(builder.build());
            }
            if (call != null) {
                // Cancels the previous call before the field is overwritten with a new one.
                call.cancel();
            }

            call = WebSocketCall.create(getWsClient(), request);
            try {
                // If the thread is interrupted while waiting for the lock, the catch below reports
                // a connect error and disconnects.
                lock.lockInterruptibly();
                try {
                    call.enqueue(listener);
                } catch (Exception e) {
                    // An enqueue failure is dropped silently; finally still releases the lock.
                    return;
                } finally {
                    lock.unlock();
                }

            } catch (InterruptedException e) {
                if (getWsListener() != null) {
                    getWsListener().onError("connect error");//未连接发送信号
                }
                disconnected();
            }

        }

    }

    /**
     * Cancels every call on this client's dispatcher, then forgets the client and the webSocket.
     */
    public void disconnected() {
        if (getWsClient() != null) {
            getWsClient().dispatcher().cancelAll();
        }
        setWsClient(null);
        setWebSocket(null);
    }

    public void sendMessage(String message) {
        lock.lock();
        try {
            try {
                // Null until onOpen, and again after a disconnect.
                if (getWebSocket() != null) {
                    getWebSocket().sendMessage(RequestBody.create(WebSocket.TEXT, message));
                } else {
                    LogUtils.e("exception: WebSocket is null", "");
                }
            } catch (IOException e) {
                if (getWsListener() != null) {
                    getWsListener().onError("sendMessage error");
                }
                // A failed send reports an error and drops the connection without scheduling a
                // reconnect.
                disconnected();
            }
        } finally {
            lock.unlock();
        }
    }
}
