package hosts;

/**
 * Written from its caller (com.fenreria.sdk.RequestParams): the host that replaces a request URL's
 * own, or null to keep it. The first commit holds no mapping, so every URL keeps its host.
 */
public final class ViewModelScopes {
    public static String mapHost(String url) {
        return null;
    }
}
