package broadcast;

/** Written from its callers (the reward players' completion listeners): a lock they only touch. */
public final class VideoAdBroadcasts {
    public static final Object lock = new Object();
}
