/*
 * On subscribe, loads the stored offline config for one key from the owner's store. It emits the
 * config as the single item if the file exists and reads back, and otherwise completes with no
 * item.
 */
package com.fenreria.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class CacheLoadTask implements ObservableOnSubscribe<OfflineConfig> {
    public final OfflineConfigManager owner;
    public final String key;

    public CacheLoadTask(OfflineConfigManager owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        OfflineConfig config;
        OfflineConfigStore store = this.owner.store;
        File file = store.getConfigFile(this.key);
        if(file == null) {
            config = null;
        }
        else {
            config = store.readConfig(file);
        }

        // A missing file and a null read both end here without onNext.
        if(config != null) {
            emitter.onNext(config);
        }

        emitter.onComplete();
    }
}
