/*
 * Measures elapsed time and memory growth from a baseline and reports them as one event.
 * recordSnapshot turns the time since startNanos and the heap and system memory growth since the
 * baseline fields into strings in the shared metrics map. reportMetrics then sends that map
 * through the EventLogger when a feature flag allows it, and empties it. startNanos and both
 * baselines must be set before a snapshot is taken.
 */
package analytics.session;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Objects;

public final class ColdStartTimer {
    /**
     * Captured when the class is initialised, so it marks the first use of the class rather than
     * any later call.
     */
    public static final long processStartNanos = System.nanoTime();
    public static ColdStartTimer instance;

    public MetricsReporter reporter;
    public boolean reported = false;

    public long startNanos;
    public long baselineHeapBytes;
    public long baselineSystemBytes;

    public boolean enabled = false;
    public final HashMap<String, String> metrics = new HashMap<>();

    // Stores elapsed time and memory growth since the baseline under the given keys.
    public static void recordSnapshot(ColdStartTimer timer, Context context, String elapsedKey, String heapKey, String systemKey) {
        // Truncates to whole milliseconds: a 2,500,000 ns gap gives 2.5, stored as 2.
        long elapsedMs = (long) ((System.nanoTime() - timer.startNanos) / 1000000.0d);
        Runtime runtime = Runtime.getRuntime();
        long heapBytes = (runtime.totalMemory() - runtime.freeMemory()) - timer.baselineHeapBytes;
        // Memory can shrink below the baseline, for example after garbage collection, so growth is
        // clamped to zero rather than stored as negative.
        if (heapBytes < 0) {
            heapBytes = 0;
        }
        ActivityManager.MemoryInfo memoryInfo = MemoryInfoProvider.getMemoryInfo(context);
        long systemBytes = (memoryInfo.totalMem - memoryInfo.availMem) - timer.baselineSystemBytes;
        if (systemBytes < 0) {
            systemBytes = 0;
        }
        timer.metrics.put(elapsedKey, Long.toString(elapsedMs));
        timer.metrics.put(heapKey, Long.toString(heapBytes));
        timer.metrics.put(systemKey, Long.toString(systemBytes));
    }

    public final synchronized void reportMetrics() {
        if (this.metrics.isEmpty()) {
            return;
        }
        Objects.toString(this.metrics);
        EventLogger eventLogger = EventLogger.getInstance();
        if (FeatureFlags.isEnabled(16)) {
            eventLogger.logEvent("Flurry.ColdStartTime", 6, this.metrics, false, false);
        }
        // Runs even when the flag is off, so unsent figures are dropped and a later call with no
        // new snapshot returns early.
        this.metrics.clear();
    }
}
