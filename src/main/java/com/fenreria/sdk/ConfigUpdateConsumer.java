/*
 * Receives an offline config from an asynchronous update and stores it in the owner's configs,
 * keyed by its html url. It then tells the owner's listener that the configs are loaded. A config
 * without an html url is only logged.
 */
package com.fenreria.sdk;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ConfigUpdateConsumer implements Consumer {
    public final OfflineConfigManager owner;
    public final String configName;

    public ConfigUpdateConsumer(OfflineConfigManager owner, String configName) {
        this.owner = owner;
        this.configName = configName;
    }

    @Override
    public final void accept(Object o) {
        OfflineConfig config = (OfflineConfig) o;
        if (!TextUtils.isEmpty(config.getHtmlUrl())) {
            this.owner.configs.put(config.getHtmlUrl(), config);
            OfflineConfigManager.ConfigListener listener = this.owner.listener;
            if (listener == null) {
                return;
            }

            // Marks the offline manager's configs as loaded and refreshes it if it is waiting for them.
            ((OfflineManager.OfflineManagerListener) listener).configsLoaded();
            return;
        }

        Log.e("OfflineConfigManager", "asyncUpdateConfig fail: " + this.configName);
    }
}
