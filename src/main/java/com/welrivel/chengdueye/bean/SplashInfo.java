/*
 * Four public String fields hold an image URL, a time, a link URL and a status, with no logic or
 * validation.
 */
package com.welrivel.chengdueye.bean;

public class SplashInfo {
	public String imageUrl;
	public String add_time;
	public String url;
	public String status;
}
