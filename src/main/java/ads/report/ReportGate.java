/*
 * Holds a process-wide status flag in which the value 1 means idle.
 */
package ads.report;

import java.util.concurrent.atomic.AtomicInteger;

public final class ReportGate {
    public static final AtomicInteger state = new AtomicInteger(1);

    public static boolean isIdle() {
        return state.get() == 1;
    }
}
