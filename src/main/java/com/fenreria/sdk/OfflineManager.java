package com.fenreria.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class OfflineManager {
    public static OfflineManager instance;
    /**
     * Keys are stored without their query, so removal strips it the same way.
     */
    public final Set<String> cachedKeys = Collections.synchronizedSet(new HashSet());
    public final OfflineHtmlFetcher cacheLoader;
    public boolean configsLoaded;
    public final Context context;
    public final OfflineConfigManager dbHelper;
    public boolean freeCachePending;
    public final OfflineStore storage;

    /**
     * A null key is ignored.
     */
    public final void removeCachedKey(String str) {
        if (str != null) {
            this.cachedKeys.remove(UrlUtils.stripQuery(str));
        }
    }

    public OfflineManager(Context context2) {
        // Only the application context is kept, so this static instance holds no activity.
        this.context = context2.getApplicationContext();
        this.dbHelper = new OfflineConfigManager(this.context);
        this.storage = new OfflineStore(this.context, this.dbHelper);
        OfflineStore offlineStore = this.storage;
        this.cacheLoader = new OfflineHtmlFetcher(offlineStore);
        OfflineConfigManager offlineConfigManager = this.dbHelper;
        offlineConfigManager.listener = new OfflineConfigManager.ConfigListener() {
        };
        Application application = null;
        // CacheUpdater gets an Application only when one was passed directly; any other context
        // gives it null.
        if (context2 instanceof Application) {
            application = (Application) context2;
        }
        new CacheUpdater(application, this, this.dbHelper);
    }

    public static OfflineManager getInstance(Context context2) {
        // The first caller's context builds the instance; later contexts are ignored.
        if (instance == null) {
            instance = new OfflineManager(context2);
        }
        return instance;
    }

    public final void startFreeCache() {
        // Before configs load, the call only sets freeCachePending and returns.
        if (!this.configsLoaded) {
            Log.w("OfflineManager", "startFreeCache error, configs not loaded.");
            this.freeCachePending = true;
            return;
        }
        this.freeCachePending = false;
        po.c_2 observable = new po.c_2(new f1.z_2(this, 5));
        observable.k(wo.a_2.c).h(ho.a_2.a()).a(new oo.e_2(new g1.f_2(1), new g1.e_2(5), mo.a_2.c));
    }
}
