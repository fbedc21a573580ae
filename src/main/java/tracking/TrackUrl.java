package tracking;

/**
 * One tracking URL waiting to be sent: its row id, the URL and how many sends were tried.
 */
public final class TrackUrl {
    public String id;
    public String url;
    public int retry;
}
