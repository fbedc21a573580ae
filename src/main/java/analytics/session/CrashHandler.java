/*
 * Installs a forwarding handler as the process-wide default uncaught-exception handler when
 * constructed, and remembers the handler that was installed before. On a crash, the forwarding
 * handler copies the registered listeners under a lock, calls each one and then the previous
 * default. It swallows anything each one throws, so one failing handler cannot stop the rest.
 */
package analytics.session;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashHandler {
    public static CrashHandler instance;
    /**
     * Weak keys let a handler be garbage-collected without being unregistered; the map's values
     * are unused.
     */
    public final WeakHashMap<Thread.UncaughtExceptionHandler, Void> listeners = new WeakHashMap<>();
    /**
     * Field initialisers run before the constructor body, so this holds the handler in place
     * before the replacement.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(new ForwardingHandler());
    }

    // Passes an uncaught exception to every registered handler, then to the previous default handler.
    public final class ForwardingHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public final void uncaughtException(Thread thread, Throwable exception) {
            Set<Thread.UncaughtExceptionHandler> snapshot;
            synchronized (listeners) {
                snapshot = new HashSet<>(listeners.keySet());
            }
            for (Thread.UncaughtExceptionHandler handler : snapshot) {
                try {
                    handler.uncaughtException(thread, exception);
                } catch (Throwable ignored) {
                }
            }
            if (defaultHandler != null) {
                try {
                    defaultHandler.uncaughtException(thread, exception);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
