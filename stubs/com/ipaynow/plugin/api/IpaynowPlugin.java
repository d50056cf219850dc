// Stand-in for the unavailable ipaynow payment SDK (com.ipaynow.plugin): there is no payment channel, so
// pay() never pays. After it returns, the receiver gets the user-cancelled result (respCode "02", never
// "00") on the main thread.
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {

    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    public IpaynowPlugin init(Context context) {
        return this;
    }

    public IpaynowPlugin unCkeckEnvironment() {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String payData) {
        final ReceivePayResult r = receiver;
        if (r == null) {
            return;
        }
        final ResponseParams result = new ResponseParams();
        result.respCode = "02";
        result.respMsg = "支付已取消";
        new Handler(Looper.getMainLooper()).post(() -> r.onIpaynowTransResult(result));
    }
}
