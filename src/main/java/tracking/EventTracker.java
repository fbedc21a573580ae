package tracking;

import com.fenreria.sdk.TrackingEvent;

import java.util.HashMap;
import java.util.List;

/**
 * Written from its users (com.fenreria.sdk.AdVideoView and its listeners): the tracking URLs of
 * one played ad video, by event, and its play state. Progress offsets and the impression and error
 * URLs are never set (the original's were always null).
 */
public final class EventTracker {
    public final Object playData;
    public final Object impressionData = null;
    public final Object errorEvent = null;
    public HashMap<String, List<String>> progressTrackers;
    public final HashMap<TrackingEvent, List<String>> trackingEvents = new HashMap<>();

    public EventTracker(Object playData) {
        this.playData = playData;
    }

    public HashMap<TrackingEvent, List<String>> getTrackingEvents() {
        return trackingEvents;
    }

    public HashMap<TrackingEvent, List<String>> getAd() {
        return trackingEvents;
    }
}
