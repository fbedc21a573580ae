package com.fenreria.sdk;

import device.DeviceInfoProvider;

public abstract class BaseDeviceInfo extends SnakeCaseModel {
    @wj.b_2("uid")
    private String uid;
    @wj.b_2("os_ver")
    private String osVer;
    @wj.b_2("app_ver")
    private String appVer;

    /**
     * <p>
     * Constructs BaseDeviceInfo.
     * </p>
     */
    public BaseDeviceInfo() {
        // Only touches the provider instance; nothing is read from it, so osVer and appVer stay
        // null.
        DeviceInfoProvider.Holder.INSTANCE.getClass();
        this.osVer = null;
        this.appVer = null;
    }
}
