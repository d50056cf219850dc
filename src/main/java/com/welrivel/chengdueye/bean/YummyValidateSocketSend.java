/*
 * Each new instance has type setid and data read from PhoneInformationUtils.getClientID at
 * construction.
 */
package com.welrivel.chengdueye.bean;

import com.welrivel.chengdueye.utils.PhoneInformationUtils;

public class YummyValidateSocketSend {

	public String type = "setid";

	public String data = PhoneInformationUtils.getClientID();

}
