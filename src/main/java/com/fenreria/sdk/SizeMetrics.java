package com.fenreria.sdk;

import android.util.Log;

/**
 * Logs the size of the asset cache in bytes.
 */
public final class SizeMetrics {
    public static void record(long size) {
        Log.d("AssetCache", "cache size: " + size);
    }
}
