package com.open.chat.gbt.ai

import android.content.ComponentName
import org.robolectric.Shadows.shadowOf

/**
 * The host's part at process start, which Robolectric leaves out: Robolectric takes this class in place
 * of the manifest's ChatGptApp by its name. A device would bind Firebase sessions' in-process service;
 * Robolectric would hand it a null binder, so the service is declared unbindable before the app starts.
 */
class TestChatGptApp : ChatGptApp() {
    override fun onCreate() {
        shadowOf(this).declareComponentUnbindable(ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"))
        super.onCreate()
    }
}
