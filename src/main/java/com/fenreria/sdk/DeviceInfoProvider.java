package com.fenreria.sdk;

/**
 * Device details for the SDK's report bodies. The report models only touch the shared instance;
 * nothing is read from it.
 */
public final class DeviceInfoProvider {
    public static final class Holder {
        public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();
    }
}
