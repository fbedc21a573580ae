package device;

/**
 * Written from its caller (com.fenreria.sdk.RequestParams): the SDK's network details, whose shared
 * instance the request parameters only touch; nothing is read from it.
 */
public final class NetworkInfo {
    public static final class Holder {
        public static final NetworkInfo INSTANCE = new NetworkInfo();
    }
}
