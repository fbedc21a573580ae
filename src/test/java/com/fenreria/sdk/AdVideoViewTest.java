/*
 * Serves a temporary folder through a local stub server and points the video view's skip and
 * complete tracking events at it. It then calls onSkip and waits for the ping. The test expects
 * exactly one recorded request, for the skip URL, so a ping to the complete URL or a second skip
 * ping would fail it. The server is stopped in finally even when the wait or the assertion fails.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.RemoteImageServer;

/** A VAST tracking event of the ad video player sends its ping to the event's tracking URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdVideoViewTest {
    @Test
    public void skipSendsItsTrackingPing() throws Exception {
        Path host = Files.createTempDirectory("tracker");
        Files.createDirectories(host.resolve("track"));
        // An empty file at this path is what lets /track/skip answer 200.
        Files.writeString(host.resolve("track/skip"), "");
        RemoteImageServer server = new RemoteImageServer(host).start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdVideoView video = new AdVideoView(activity, "https://ads.example/video.mp4", null);
            video.tracker.getTrackingEvents().put(TrackingEvent.skip, List.of(server.url() + "track/skip"));
            video.tracker.getTrackingEvents().put(TrackingEvent.complete, List.of(server.url() + "track/complete"));

            video.onSkip();
            // Polls up to 500 times with 10 ms sleeps, about 5 s, idling the main looper each
            // round, and stops as soon as any request is recorded.
            for (int i = 0; i < 500 && server.requests().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(List.of("200 /track/skip"), server.requests());
        } finally {
            server.stop();
        }
    }
}
