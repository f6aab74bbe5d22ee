package com.milenex.xyfeiting.beans;

/**
 * The app server's configuration: status "1" sends the app to url, version is compared with the
 * app's own, apk is the download address of a newer app.
 */
public class Data {
    private String status;
    private String version;
    private String apk;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getApk() {
        return apk;
    }

    public String getUrl() {
        return url;
    }
}
