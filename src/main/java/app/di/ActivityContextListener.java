/*
 * Injects the main activity once, when its context first becomes available, by marking the
 * activity injected and calling inject() on its generated component.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.open.chat.gbt.ai.MainActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final HiltActivityBase activity;

    public ActivityContextListener(HiltActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is checked and set before injecting, so later context callbacks never inject a
        // second time.
        if (!activity.injected) {
            activity.injected = true;
            MainActivityInjector injector = (MainActivityInjector) activity.generatedComponent();
            // Fails fast when this base is not extended by the main activity.
            MainActivity mainActivity = (MainActivity) activity;
            injector.inject();
        }
    }
}
