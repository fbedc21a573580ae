/*
 * Provides one shared scheduled executor with a single core thread, created on first access to
 * InstanceHolder.INSTANCE through the holder class. Tasks it rejects, such as after shutdown, are
 * dropped silently by the DiscardPolicy instead of throwing.
 */
package com.fenreria.sdk;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class SingleThreadScheduler extends ScheduledThreadPoolExecutor {
    public static final int DEFAULT_FLAG = 0;

    public static final class InstanceHolder {
        public static final SingleThreadScheduler INSTANCE = new SingleThreadScheduler();
    }

    public SingleThreadScheduler() {
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }
}
