/*
 * Decides whether an activity's display shows a navigation bar. It first checks a gesture setting
 * on two manufacturers and otherwise compares the display's usable and real heights.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;

public final class NavigationBarChecker {
    public static boolean hasNavigationBar(Activity activity) {
        boolean result = false;
        String str = Build.MANUFACTURER;
        // A null manufacturer becomes empty, which matches neither vendor check.
        if (str == null) {
            str = "";
        }
        // On Xiaomi with force_fsg_nav_bar nonzero, the result is false without measuring.
        if ("xiaomi".equalsIgnoreCase(str) && Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
            return false;
        }
        // Vivo with navigation_gesture_on nonzero skips this block and returns true. Every other
        // device is measured, including vivo with the setting at 0.
        if (!"vivo".equalsIgnoreCase(str) || Settings.Secure.getInt(activity.getContentResolver(), "navigation_gesture_on", 0) == 0) {
            // A navigation bar takes space, so the usable height differs from the real height.
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            Point point2 = new Point();
            defaultDisplay.getSize(point);
            defaultDisplay.getRealSize(point2);
            // Only heights are compared: real 2340 against usable 2200 gives true, and equal
            // heights give false.
            if (point2.y != point.y) {
                result = true;
            }
            return result;
        }
        return true;
    }
}
