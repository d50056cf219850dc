/*
 * Holds three strings for one phone, a code, a name and a time, each behind a plain getter and
 * setter with no checks or conversion.
 */
package com.welrivel.chengdueye.bean;

public class YummyDevicesBean {
	
	private String codePhone;
	private String namePhone;
	private String timePhone;
	public String getCodePhone() {
		return codePhone;
	}
	public void setCodePhone(String codePhone) {
		this.codePhone = codePhone;
	}
	public String getNamePhone() {
		return namePhone;
	}
	public void setNamePhone(String namePhone) {
		this.namePhone = namePhone;
	}
	public String getTimePhone() {
		return timePhone;
	}
	public void setTimePhone(String timePhone) {
		this.timePhone = timePhone;
	}

}
