package app.di;

import android.app.Application;

import com.open.chat.gbt.ai.ChatGptApp;

public abstract class HiltApplicationBase extends Application implements tn.b_2 {

    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

    @Override
    public final Object a() {
        return componentManager.a();
    }

    /**
     * Set before the injection steps run, so they happen at most once per instance even if
     * onCreate runs again.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {

        if (!injected) {
            injected = true;
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) this.a();
            // Fails fast when this base is not extended by the app class.
            ChatGptApp app = (ChatGptApp) this;
            entryPoint.cleanup();
        }
        // Component setup happens before super.onCreate().
        super.onCreate();
    }
}
