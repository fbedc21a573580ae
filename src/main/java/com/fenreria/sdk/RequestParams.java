/*
 * Builds the URL and parameters for one request. The constructor swaps the URL's host for a mapped
 * one when a mapping exists, then fills default device, time and platform fields. put adds or
 * overwrites a value by key, and toStringMap returns string values with every null entry left out.
 */
package com.fenreria.sdk;

import android.os.Build;

import device.NetworkInfo;
import app.tracking.Settings2;
import hosts.ViewModelScopes;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RequestParams {
    /**
     * Values are kept as Objects and may be null until toStringMap filters them.
     */
    public final HashMap params = new HashMap<>();
    public final String url;

    /**
     * A null argument leaves url null and skips the host mapping.
     */
    public RequestParams(String str) {
        String resolvedUrl;
        if (str == null) {
            resolvedUrl = null;
        } else {
            // Swap the URL's host for a mapped one when a mapping exists
            String mappedHost = ViewModelScopes.mapHost(str);
            resolvedUrl = str;
            if (mappedHost != null) {
                try {
                    resolvedUrl = str.replaceFirst(new URL(str).getHost(), mappedHost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.url = resolvedUrl;
        NetworkInfo.Holder.INSTANCE.getClass();
        // The network field is always -1 here.
        put(-1, "network");
        put(Build.MANUFACTURER, "manufacturer");
        put(Build.MODEL, "device_model");
        put(Long.valueOf(System.currentTimeMillis()), "utc");
        Settings2 settings2 = Settings2.SettingsHolder.instance;
        // These four null entries are dropped by toStringMap unless a later put gives them values.
        put(null, "version");
        put(null, "app_ver");
        put(null, "client");
        put(null, "os_ver");
        put("adflysdk", "flavor");
        put("adflysdk", "product");
        put(settings2.value, "advertiser_id");
        put("android", "platform");
        settings2.getClass();
    }

    /**
     * The value comes first and the key second; putting the same key again replaces the earlier
     * value.
     */
    public final void put(Object obj, String str) {
        this.params.put(str, obj);
    }

    /**
     * Returns a new map on every call; null values are skipped and every other value becomes its
     * toString.
     */
    public final HashMap toStringMap() {
        HashMap map = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return map;
    }
}
