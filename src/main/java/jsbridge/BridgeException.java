package jsbridge;

/** Written from its user (com.fenreria.sdk.AdWebView): a page's bridge call that can't be read. */
public final class BridgeException extends Exception {
    public BridgeException(String message, Throwable cause) {
        super(message, cause);
    }
}
