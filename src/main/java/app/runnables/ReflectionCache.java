package app.runnables;

import java.lang.reflect.Method;

/**
 * Static state for a cached reflective method lookup, guarded by {@link #lock}.
 */
public final class ReflectionCache {

    public static final Object lock = new Object();

    public static boolean initialized = false;
    public static Method lookupMethod = null;
}
