/*
 * Holds a server version number, a download URL and an array of log lines behind plain getters and
 * setters.
 */
package com.welrivel.chengdueye.bean;

public class UpdateInfo {
	private int serverVersion;
	private String downloadUrl;
	private String[] updateLog;

	public int getServerVersion() {
		return serverVersion;
	}
	public void setServerVersion(int serverVersion) {
		this.serverVersion = serverVersion;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public String[] getUpdateLog() {
		return updateLog;
	}
	public void setUpdateLog(String[] updateLog) {
		this.updateLog = updateLog;
	}
	/**
	 * This is the only constructor, so each instance needs all three values up front. The array
	 * reference is stored as passed, so later changes to it show through getUpdateLog.
	 */
	public UpdateInfo(int version, String path, String[] updateLog){
		this.serverVersion = version;
		this.downloadUrl = path;
		this.updateLog =updateLog;
	}
}
