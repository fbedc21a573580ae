package jsb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Written from its users (com.fenreria.sdk.JsbApi, LocalBridgeWebView, jsbridge.BridgeDispatcher):
 * marks a method that page script may call through the JS bridge, under name, for pages whose web
 * level holds the permission bits.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsbMethod {
    String name();

    long permission();
}
