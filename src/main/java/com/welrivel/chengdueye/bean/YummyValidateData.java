/*
 * Two public string fields, error and message, with no logic; each stays null until assigned.
 */
package com.welrivel.chengdueye.bean;

public class YummyValidateData {
	public String error;
	public String message;

}
