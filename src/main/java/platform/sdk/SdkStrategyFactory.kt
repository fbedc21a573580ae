package platform.sdk

/**
 * Creates a kotlin.random.Random based on the Android OS API level (SDK_INT).
 *
 * **Logic:**
 * 1. If the API level is unknown or 34 or higher, it uses PlatformThreadLocalRandom.
 * 2. If the API level is below 34, it uses FallbackThreadLocalRandom.
 */
open class SdkStrategyFactory : kotlin.internal.jdk7.JDK7PlatformImplementations() {

    /**
     * Helper object to obtain the current Android SDK version safely.
     * Reads android.os.Build.VERSION.SDK_INT via reflection.
     */
    object SdkVersionHolder {
        /**
         * The current Android version API level (e.g., 33 for Android 13).
         * Retrieved via reflection. Null if the value cannot be determined or is not positive.
         */
        val sdkInt: Int? = runCatching {
            // Reflection keeps this usable where the Build class is absent, such as plain JVM
            // tests, where sdkInt is null.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    /**
     * Creates and returns the appropriate Random based on the current API level.
     */
    final override fun defaultPlatformRandom(): kotlin.random.Random {
        val sdk = SdkVersionHolder.sdkInt

        // A null level takes the newest branch, so an unknown environment gets the same strategy
        // as API 34 and above.
        return if (sdk == null || sdk >= 34) {
            // Unknown API level or Android 14+
            kotlin.random.jdk8.PlatformThreadLocalRandom()
        } else {
            // API level below 34
            kotlin.random.FallbackThreadLocalRandom()
        }
    }
}
