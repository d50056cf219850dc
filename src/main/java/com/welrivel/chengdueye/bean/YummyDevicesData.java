/*
 * Holds a status string, an int count and three string lists of phone codes, names and times, all
 * reached through getters and setters. Nothing ties codeNumber to the list sizes or keeps the
 * lists the same length. The setters store the given list references directly, so the caller and
 * this object share them.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class YummyDevicesData {

	private String status;
	private int codeNumber;
	private List<String> codePhones;
	private List<String> namePhones;
	private List<String> timePhones;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getCodeNumber() {
		return codeNumber;
	}

	public void setCodeNumber(int codeNumber) {
		this.codeNumber = codeNumber;
	}

	public List<String> getCodePhones() {
		return codePhones;
	}

	public void setCodePhones(List<String> codePhones) {
		this.codePhones = codePhones;
	}

	public List<String> getNamePhones() {
		return namePhones;
	}

	public void setNamePhones(List<String> namePhones) {
		this.namePhones = namePhones;
	}

	public List<String> getTimePhones() {
		return timePhones;
	}

	public void setTimePhones(List<String> timePhones) {
		this.timePhones = timePhones;
	}
}
