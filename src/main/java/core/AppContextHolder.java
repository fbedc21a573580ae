package core;

import android.content.Context;
import android.content.Intent;

/**
 * Written from its caller (app.tracking.LinkOpener): starts an activity and tells whether one
 * started.
 */
public final class AppContextHolder {
    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
