/*
 * Holds a single int, timeleft, which is 0 until it is set. There is no other state or logic.
 */
package com.welrivel.chengdueye.bean;

public class SmsData {
	public int timeleft;

}
