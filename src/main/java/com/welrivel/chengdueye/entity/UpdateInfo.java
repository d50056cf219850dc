/*
 * Update details: an integer server version, a download URL and the update log as an array of
 * lines. The constructor sets all three, and setters can replace each one.
 */
package com.welrivel.chengdueye.entity;

/**
 * App升级信息
 */
public class UpdateInfo {
    private int serverVersion;
    private String downloadUrl;
    /**
     * The array is stored and returned as given, without being copied.
     */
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

    public UpdateInfo(int serverVersion, String downloadUrl, String[] updateLog) {
        this.serverVersion = serverVersion;
        this.downloadUrl = downloadUrl;
        this.updateLog = updateLog;
    }
}
