/*
 * Wrappers for newer platform APIs: the SDK extension version for API level 30 (R), an empty
 * PackageInfoFlags, and BoringLayout metrics.
 */
package androidx.activity;

import android.content.pm.PackageManager;
import android.os.ext.SdkExtensions;
import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class j_2 {
    public static int a() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static PackageManager.PackageInfoFlags b() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Passes true for useFallbackLineSpacing and no metrics object to reuse. isBoring returns null
     * when the text cannot be laid out as a single simple line.
     */
    public static BoringLayout.Metrics d(final CharSequence charSequence, final TextPaint textPaint, final TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, (BoringLayout.Metrics)null);
    }
}
