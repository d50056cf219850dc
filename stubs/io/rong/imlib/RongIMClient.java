// Stand-in for the unavailable RongCloud IM library (io.rong.imlib): callback types of the IM client.
package io.rong.imlib;

public class RongIMClient {

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {

        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        UNKNOWN, RC_NET_UNAVAILABLE
    }
}
