// Stand-in for the unavailable ipaynow payment SDK (com.ipaynow.plugin): receives a payment result.
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {

    void onIpaynowTransResult(ResponseParams responseParams);
}
