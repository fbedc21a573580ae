/*
 * Declares a static instance slot, a shared lock and a raw HashMap, nothing else.
 */
package com.fenreria.sdk;

import java.util.HashMap;

public final class ObjectRegistry {
    public static ObjectRegistry instance;
    public static final Object lock = new Object();
    public final HashMap map = new HashMap();
}
