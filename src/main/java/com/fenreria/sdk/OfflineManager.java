/*
 * Coordinates offline caching through one shared instance, which wires a config manager, an
 * offline store over it and an HTML fetcher over that store. Freeing the cache with startFreeCache
 * needs the configs loaded first. A request made earlier is flagged and replayed when the config
 * manager's listener reports the configs loaded. A synchronized set of cached keys is also kept,
 * and its removals strip the query from the given URL.
 */
package com.fenreria.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class OfflineManager {
    public static OfflineManager instance;
    /**
     * Wrapped by Collections.synchronizedSet, so each single call locks the set, but iterating it
     * needs a manual lock.
     */
    public final Set<String> cachedKeys = Collections.synchronizedSet(new HashSet());
    public final OfflineHtmlFetcher cacheLoader;
    public boolean configsLoaded;
    public final Context context;
    public final OfflineConfigManager dbHelper;
    public boolean freeCachePending;
    public final OfflineStore storage;

    /**
     * Null is ignored, and URLs differing only in their query remove the same entry.
     */
    public final void removeCachedKey(String str) {
        if (str != null) {
            this.cachedKeys.remove(UrlUtils.stripQuery(str));
        }
    }

    public OfflineManager(Context context2) {
        // Keeps the application context rather than the one passed in, so the long-lived instance
        // does not hold an Activity.
        this.context = context2.getApplicationContext();
        this.dbHelper = new OfflineConfigManager(this.context);
        this.storage = new OfflineStore(this.context, this.dbHelper);
        OfflineStore offlineStore = this.storage;
        this.cacheLoader = new OfflineHtmlFetcher(offlineStore);
        OfflineConfigManager offlineConfigManager = this.dbHelper;
        // Only this listener sets configsLoaded, so until it fires, startFreeCache just defers.
        offlineConfigManager.listener = new ManagerListener(this);
        // Application stays null unless the caller passed the Application itself, even though its
        // context was taken above.
        Application application = null;
        if (context2 instanceof Application) {
            application = (Application) context2;
        }
        new CacheUpdater(application, this, this.dbHelper);
    }

    /**
     * Creates the instance on the first call; later calls return it and ignore their context.
     */
    public static OfflineManager getInstance(Context context2) {
        if (instance == null) {
            instance = new OfflineManager(context2);
        }
        return instance;
    }

    public final void startFreeCache() {
        // The request is only flagged here; ManagerListener.configsLoaded calls this method again
        // once configs arrive.
        if (!this.configsLoaded) {
            Log.w("OfflineManager", "startFreeCache error, configs not loaded.");
            this.freeCachePending = true;
            return;
        }
        this.freeCachePending = false;
        // purgeUnused runs on the io scheduler and its outcome is observed on the main thread,
        // where errors are only logged.
        ObservableCreate observable = new ObservableCreate(emitter -> { this.storage.purgeUnused(); emitter.onComplete(); });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver(Functions.emptyConsumer(), e -> Log.e("OfflineManager", "startFreeCache error", (Throwable) e), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /** The config manager's listener: marks the configs loaded and runs a deferred free-cache request. */
    public static final class ManagerListener implements OfflineConfigManager.ConfigListener, OfflineManagerListener {
        public final OfflineManager outer;

        public ManagerListener(OfflineManager outer) {
            this.outer = outer;
        }

        @Override
        public void configsLoaded() {
            // The flag is set before replaying so the replayed call passes its check instead of
            // deferring again.
            outer.configsLoaded = true;
            if (outer.freeCachePending) {
                outer.startFreeCache();
            }
        }
    }

    public interface OfflineManagerListener {
        void configsLoaded();
    }
}
