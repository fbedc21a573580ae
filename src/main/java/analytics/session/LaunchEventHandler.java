/*
 * Turns lifecycle events into analytics frames submitted to the shared FrameDispatcher. Events of
 * type 8 with an orientation_name extra produce an orientation frame, deduplicated through the
 * static OrientationFrame.lastOrientation. Events of type 1 with a nested launch_options bundle
 * produce one user-property frame per option key.
 */
package analytics.session;

import android.os.Bundle;

import androidx.fragment.app.u0_2;

import java.util.ArrayList;
import java.util.List;

import support.IntEnums;

/**
 * Reports orientation changes and launch options carried by lifecycle events.
 */

public final class LaunchEventHandler implements EventObserver {
    @Override
    public final void onEvent(Object obj) {
        LifecycleEvent event = (LifecycleEvent)obj;
        if (IntEnums.isSame(8, event.type)) {
            Bundle launchOptions = event.extras;
            // A missing extras bundle or missing key skips the whole branch, including the u0_2.l
            // call.
            if (launchOptions != null && launchOptions.containsKey("orientation_name")) {
                int orientation = launchOptions.getInt("orientation_name");

                // Report the orientation only when it differs from the last one seen.
                if (
                    orientation != 0 &&
                    OrientationFrame.lastOrientation != orientation
                ) {
                    // The shared value is updated before submitting, so a later event with the
                    // same orientation is suppressed; zero is never reported or stored.
                    OrientationFrame.lastOrientation = orientation;
                    final OrientationInfo orientation2 = new OrientationInfo(orientation);
                    final OrientationFrame frame = new OrientationFrame(orientation2);
                    FrameDispatcher.getInstance().submit(frame);
                }
                u0_2.l(event.type);
            }
        }
        if (IntEnums.isSame(1, event.type)) {
            Bundle launchOptions = event.extras;
            if (launchOptions != null) {
                launchOptions = launchOptions.getBundle("launch_options");
                if (launchOptions != null) {
                    launchOptions.toString();
                    for (final String key : launchOptions.keySet()) {
                        if (key == null) { continue; }
                        {
                            final Object obj2;
                            // A null option value is reported as the literal text "null" instead
                            // of being skipped.
                            final String value = ((obj2 = ((Bundle)launchOptions).get(key)) != null) ? obj2.toString() : "null";

                            // Report each launch option as a user property.
                            {
                                final List<String> list;

                                {
                                    final List<String> list2;
                                    (list2 = new ArrayList<String>()).add(value);
                                    list = list2;
                                }

                                // Empty keys are dropped. The list always holds exactly one value
                                // here, so the size check never fails.
                                if (!key.isEmpty()) {
                                    if (list.size() != 0) {
                                        final UserProperty property = new UserProperty(key, list);
                                        final UserPropertyFrame frame = new UserPropertyFrame(property, 4);
                                        FrameDispatcher.getInstance().submit(frame);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
