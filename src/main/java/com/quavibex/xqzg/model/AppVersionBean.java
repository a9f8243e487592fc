/*
 * Describes an available app release: a version string, a build id, a download URL, a description,
 * and int flags for showing a dialog and forcing the update.
 */
package com.quavibex.xqzg.model;

public class AppVersionBean extends BaseBean {

    private int    showDialog;
    private int    autoId;
    private String appClient;
    private String appVersion;
    /**
     * An int here, unlike the long times used by other beans in this package.
     */
    private int    updateTime;
    private String downloadUrl;
    private String appDescription;
    /**
     * isforce and showDialog are plain ints; this class gives no meaning to specific values.
     */
    private int    isforce;
    private int    buildId;

    public int getShowDialog() {
        return showDialog;
    }

    public int getBuildId() {
        return buildId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public int getIsforce() {
        return isforce;
    }
}
