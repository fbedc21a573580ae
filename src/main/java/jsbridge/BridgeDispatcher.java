package jsbridge;

import java.lang.reflect.Method;
import java.util.HashMap;

import jsb.JsbMethod;
import parser.BridgeRequestParser;

/**
 * Written from its users (com.fenreria.sdk.AdWebView, LocalBridgeWebView): the bridge methods of a
 * target object by name, with the permission each needs, read from their JsbMethod annotations.
 */
public final class BridgeDispatcher {
    public final Object target;
    public final BridgeRequestParser parser;
    public final HashMap<String, Method> methods = new HashMap<>();
    public final HashMap<String, Long> permissions = new HashMap<>();

    public BridgeDispatcher(Object target, BridgeRequestParser parser) {
        this.target = target;
        this.parser = parser;
        for (Method method : target.getClass().getMethods()) {
            JsbMethod annotation = method.getAnnotation(JsbMethod.class);
            if (annotation != null) {
                methods.put(annotation.name(), method);
                permissions.put(annotation.name(), annotation.permission());
            }
        }
    }
}
