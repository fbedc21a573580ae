/*
 * Reads screen facts from the default display and from framework resources.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class DisplayUtils {
    /**
     * Returns {width, height} in pixels from getRealSize, which covers the full display including
     * system bars.
     */
    public static int[] getRealScreenSize(Context context) {
        int[] size = new int[2];
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        int width = point.x;
        int height = point.y;
        size[0] = width;
        size[1] = height;
        return size;
    }

    public static boolean hasDisplayCutout(Context context) {
        boolean hasCutout = false;
        try {
            Resources resources = context.getResources();
            // Looks up the framework string config_mainBuiltInDisplayCutout; a missing resource
            // has id 0 and gives false.
            int identifier = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String string = identifier > 0 ? resources.getString(identifier) : null;
            // A non-empty value is taken to mean a cutout is present.
            if (string != null && !TextUtils.isEmpty(string)) {
                hasCutout = true;
            }
        } catch (Exception e) {
        }
        // Any exception during the lookup also leaves the result false.
        return hasCutout;
    }
}
