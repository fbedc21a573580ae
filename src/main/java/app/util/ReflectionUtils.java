/*
 * Looks up a public method by class name and method name, returning null when either name is empty
 * or any step of the lookup fails.
 */
package app.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

import logging.Logger;

public final class ReflectionUtils {
    public static Method findMethod(String _className, String _methodName, Class<?>... _classes2) {
        if (TextUtils.isEmpty(_className) || TextUtils.isEmpty(_methodName)) {
            return null;
        }
        try {
            Class<?> clazz = null;
            try {
                ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
                // Tries the thread's context class loader first, or this class's own loader when
                // the context one is null; passing true runs the class's static initializers.
                clazz = Class.forName(_className, true, null == classLoader ? ReflectionUtils.class.getClassLoader() : classLoader);
            } catch (ClassNotFoundException ex) {
                try {
                    clazz = Class.forName(_className, true, ReflectionUtils.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    try {
                        clazz = Class.forName(_className);
                    } catch (ClassNotFoundException e3) {
                        clazz = null;
                    }
                }
            }

            if (clazz != null) {
                // getMethod finds only public methods, inherited ones included; a missing method
                // throws, is logged below, and yields null.
                return clazz.getMethod(_methodName, _classes2);
            }

        } catch (Throwable e) {
            Logger.error("TTClassLoader", "get method: " + _className + ", " + _methodName, e);
        }
        return null;
    }
}
