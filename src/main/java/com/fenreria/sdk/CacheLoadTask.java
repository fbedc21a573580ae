package com.fenreria.sdk;

import java.io.File;

public final class CacheLoadTask implements go.c_2<OfflineConfig> {
    public final OfflineConfigManager owner;
    public final String key;

    public CacheLoadTask(OfflineConfigManager owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void a(po.c_2.a_2 emitter) {
        OfflineConfig config;
        OfflineConfigStore store = this.owner.store;
        File file = store.getConfigFile(this.key);
        if(file == null) {
            config = null;
        }
        else {
            config = store.readConfig(file);
        }

        if(config != null) {
            emitter.e(config);
        }

        emitter.c();
    }
}
