package app.tracking;

/**
 * Written from its caller (UrlTracker): a shared instance that the tracker only touches (what it
 * stored was dropped from the build); nothing is read from it.
 */
public final class SharedViewState {
    public static final class Holder {
        public static final SharedViewState instance = new SharedViewState();
    }
}
