/*
 * Both methods only log a not-initialized error; checkInitialized always returns false.
 */
package com.fenreria.sdk;

import android.util.Log;

public final class StatsHelper {
    public static void initialize(SnakeCaseModel[] adModels) {
        checkInitialized();
    }

    public static boolean checkInitialized() {
        Log.e("FenreRia", "Stats not initialized.");
        return false;
    }
}
