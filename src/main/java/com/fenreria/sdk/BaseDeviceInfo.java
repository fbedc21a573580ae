/*
 * Abstract Gson model holding the uid, os_ver and app_ver device fields, which subclasses such as
 * PlaySessionInfo serialize alongside their own.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public abstract class BaseDeviceInfo extends SnakeCaseModel {
    @SerializedName("uid")
    private String uid;
    @SerializedName("os_ver")
    private String osVer;
    @SerializedName("app_ver")
    private String appVer;

    /**
     * <p>
     * Constructs BaseDeviceInfo.
     * </p>
     */
    public BaseDeviceInfo() {
        // Reading the static INSTANCE makes the JVM initialize DeviceInfoProvider.Holder before
        // any fields are set; the returned class is discarded.
        DeviceInfoProvider.Holder.INSTANCE.getClass();
        this.osVer = null;
        this.appVer = null;
    }
}
