/*
 * Relays Android activity lifecycle callbacks to the listeners held by a LifecycleManager. Start,
 * resume, pause and stop go to each listener in the iteration order of the manager's listeners
 * collection, while create, destroy and save-instance-state do nothing. The observer keeps no
 * state beyond the manager reference.
 */
package analytics.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    public final LifecycleManager manager;

    public ActivityLifecycleObserver(LifecycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activity.toString();
        // The list is read from the manager on every event, so listeners added later receive later
        // events.
        for (LifecycleManager.LifecycleListener listener : manager.listeners) {
            listener.onStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.toString();
        for (LifecycleManager.LifecycleListener listener : manager.listeners) {
            listener.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.toString();
        for (LifecycleManager.LifecycleListener listener : manager.listeners) {
            // Pause is the one forwarded event whose listener call gets no activity.
            listener.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.toString();
        for (LifecycleManager.LifecycleListener listener : manager.listeners) {
            listener.onStop(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
