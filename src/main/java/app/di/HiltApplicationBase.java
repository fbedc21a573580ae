/*
 * Base application owning the singleton component: the manager builds it from the supplier on
 * first request, and onCreate() requests it before the platform's onCreate() runs.
 */
package app.di;

import android.app.Application;

import com.open.chat.gbt.ai.ChatGptApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // The module wraps this application, and every singleton provider that needs a
                    // context takes it from this module.
                    return new SingletonComponentImpl(new ApplicationContextModule(HiltApplicationBase.this));
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {

        // The flag keeps a repeated onCreate() from running this block again; cleanup() is empty,
        // so the block's effect is that the singleton component gets built here.
        if (!injected) {
            injected = true;
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) this.generatedComponent();
            // Fails fast when this base is not extended by the app class.
            ChatGptApp app = (ChatGptApp) this;
            entryPoint.cleanup();
        }
        super.onCreate();
    }
}
