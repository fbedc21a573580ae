package com.fenreria.sdk;

/**
 * The SDK's settings. The request tasks only touch the shared instance; nothing is read from it.
 */
public final class SdkConfig {
    public static final class Holder {
        public static final SdkConfig INSTANCE = new SdkConfig();
    }
}
