/*
 * Keeps a context and opens the private PREF_NOTIFICATION_CONFIG preferences lazily, only when
 * preferences is first read.
 */
package app.notification

import android.content.Context
import android.content.SharedPreferences

public class NotificationConfig2(
    val context: Context,
) {

    val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("PREF_NOTIFICATION_CONFIG", Context.MODE_PRIVATE)
    }
}
