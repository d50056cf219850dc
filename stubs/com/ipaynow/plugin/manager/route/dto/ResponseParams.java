// Stand-in for the unavailable ipaynow payment SDK (com.ipaynow.plugin): the result of a payment.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {

    public String respCode;
    public String errorCode;
    public String respMsg;
}
