/*
 * Keeps an in-memory map from HTML URL to OfflineConfig, backed by an OfflineConfigStore on disk.
 * The constructor wires up the store's listener, then reads every *_config file from the cache
 * directory on the io scheduler. It clears asset entries whose cached file or headers file has
 * vanished, saves those corrected configs, and fills the map on the main thread. When a non-empty
 * load arrives, it marks the owning OfflineManager as loaded and starts any cache cleanup that was
 * waiting. cacheConfig writes to both disk and the map, while getConfig always reads from disk.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class OfflineConfigManager {
    /**
     * Keyed by the config's HTML URL. Loading uses getHtmlUrl() and cacheConfig uses
     * getHtml().getUrl(), so a later config for the same URL replaces the earlier one.
     */
    public final HashMap configs = new HashMap<>();
    /**
     * Must be an OfflineManager.ManagerListener when set, because the load callback casts it to
     * reach the outer OfflineManager.
     */
    public ConfigListener listener;
    public final OfflineConfigStore store;

    /**
     * A marker type with no methods. Callers go through the cast in the load callback, not through
     * this interface.
     */
    public interface ConfigListener {
    }

    /** The store's listener: file changes on disk update this manager's configs. */
    public static final class ManagerConfigListener implements OfflineConfigStore.ConfigListener {
        public final OfflineConfigManager manager;

        public ManagerConfigListener(OfflineConfigManager manager) {
            this.manager = manager;
        }
    }

    public OfflineConfigManager(Context context) {
        this.store = new OfflineConfigStore(context);
        OfflineConfigStore offlineConfigStore = this.store;
        // The store's listener is attached before loading starts, so store notifications can
        // already reach this manager while the initial load is running.
        offlineConfigStore.listener = new ManagerConfigListener(this);
        // Reads every stored config and resets entries whose cached files are gone.
        ObservableOnSubscribe loader = new ObservableOnSubscribe<List<OfflineConfig>>() {
            @Override
            public final void subscribe(ObservableEmitter emitter) {
                OfflineConfigStore configStore = OfflineConfigManager.this.store;
                // If the cache directory is null, missing or unlistable, list stays null. Only
                // onComplete fires, so the consumer below is never called and configsLoaded stays
                // unset.
                String cacheDirectory = OfflineCacheUtils.getCacheDirectory(configStore.context);
                ArrayList list = null;
                if (cacheDirectory != null) {
                    File directory = new File(cacheDirectory);
                    if (directory.exists() && directory.isDirectory()) {
                        File[] files = directory.listFiles();
                        if (files != null) {
                            // Once the directory can be listed, a list is always emitted, even an
                            // empty one. An empty list fills nothing and does not notify the
                            // listener.
                            list = new ArrayList<>();
                            for (File configFile : files) {
                                String name = configFile.getName();
                                boolean valid = true;
                                // Only files whose names end in "_config" are read, and a config
                                // the store cannot read (null) is skipped.
                                if (name != null && name.endsWith("_config")) {
                                    OfflineConfig offlineConfig = configStore.readConfig(configFile);
                                    if (offlineConfig != null) {
                                        OfflineConfig.AssetConfig html = offlineConfig.getHtml();
                                        // An asset counts as present only when both its cached
                                        // file and its headers file exist. Either one missing
                                        // clears the path, resets updateTime to 0 and marks the
                                        // config for re-saving.
                                        if (html != null && html.getPath() != null) {
                                            String localPath = html.getPath();
                                            File resourceFile = new File(localPath);
                                            if (!resourceFile.exists() || !resourceFile.isFile()) {
                                                resourceFile.getPath();
                                                html.setPath(null);
                                                html.setUpdateTime(0L);
                                                valid = false;
                                            }
                                            // The headers file name comes from the localPath saved
                                            // before the clear, so the second check still works
                                            // after the first one has nulled the path.
                                            File metaFile = new File(OfflineStore.headersFileName(localPath));
                                            if (!metaFile.exists() || !metaFile.isFile()) {
                                                metaFile.getPath();
                                                html.setPath(null);
                                                html.setUpdateTime(0L);
                                                valid = false;
                                            }
                                        }
                                        List<OfflineConfig.AssetConfig> resources = offlineConfig.getResources();
                                        if (resources != null) {
                                            // Null entries and entries with no path are skipped.
                                            // They are neither checked nor counted as invalid.
                                            for (OfflineConfig.AssetConfig resource : resources) {
                                                if (resource != null && resource.getPath() != null) {
                                                    String localPath = resource.getPath();
                                                    File resourceFile = new File(localPath);
                                                    if (!resourceFile.exists() || !resourceFile.isFile()) {
                                                        resourceFile.getPath();
                                                        resource.setPath(null);
                                                        resource.setUpdateTime(0L);
                                                        valid = false;
                                                    }
                                                    File metaFile = new File(OfflineStore.headersFileName(localPath));
                                                    if (!metaFile.exists() || !metaFile.isFile()) {
                                                        metaFile.getPath();
                                                        resource.setPath(null);
                                                        resource.setUpdateTime(0L);
                                                        valid = false;
                                                    }
                                                }
                                            }
                                        }
                                        // The corrected config is written back so that disk
                                        // matches what was found. The config is added to the list
                                        // whether or not it was corrected.
                                        if (!valid) {
                                            configStore.saveConfig(offlineConfig);
                                        }
                                        list.add(offlineConfig);
                                    }
                                }
                            }
                        }
                    }
                }
                if (list != null) {
                    emitter.onNext(list);
                }
                emitter.onComplete();
            }
        };
        // Disk work runs on the io scheduler, and the map is filled on the Android main thread.
        new ObservableCreate<>(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                List list = (List) o;
                for (Object item : list) {
                    OfflineConfig offlineConfig = (OfflineConfig) item;
                    OfflineConfigManager.this.configs.put(offlineConfig.getHtmlUrl(), offlineConfig);
                }
                // Notifies the owner only after at least one config has loaded. The cleanup runs
                // now if it was requested before loading finished.
                if (OfflineConfigManager.this.listener != null && list.size() > 0) {
                    OfflineManager offlineManager = ((OfflineManager.ManagerListener) OfflineConfigManager.this.listener).outer;
                    offlineManager.configsLoaded = true;
                    if (offlineManager.freeCachePending) {
                        offlineManager.startFreeCache();
                    }
                }
            }
        });
    }

    /**
     * Copies the key set to an array, then returns the first URL whose config file name equals
     * configName, or null when none matches or the map is empty.
     */
    public static String findUrlByConfigName(OfflineConfigManager manager, String configName) {
        Set set = manager.configs.keySet();
        String[] urls = (String[]) set.toArray(new String[0]);
        for (String url : urls) {
            if (TextUtils.equals(OfflineConfigStore.configFileName(url), configName)) {
                return url;
            }
        }
        return null;
    }

    /**
     * The map is updated only when the store returns a saved config that has an HTML asset. A
     * failed save leaves the map unchanged.
     */
    public final void cacheConfig(OfflineConfig offlineConfig) {
        OfflineConfig saved = this.store.saveConfig(offlineConfig);
        if (saved != null) {
            OfflineConfig.AssetConfig html = saved.getHtml();
            if (html != null) {
                this.configs.put(html.getUrl(), saved);
            }
        }
    }

    /**
     * Reads the config file straight from disk and ignores the in-memory map. A null or empty URL
     * returns null at once.
     */
    public final OfflineConfig getConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The query string is removed first, so URLs that differ only in their query map to the
        // same config file.
        String stripQuery = UrlUtils.stripQuery(str);
        OfflineConfigStore offlineConfigStore = this.store;
        String cacheDirectory = OfflineCacheUtils.getCacheDirectory(offlineConfigStore.context);
        if (cacheDirectory == null) {
            Log.e("OfflineConfigStore", "getConfig error: cachePath is null.");
            return null;
        }
        File file = new File(cacheDirectory + File.separator + OfflineConfigStore.configFileName(stripQuery));
        if (file.exists()) {
            return offlineConfigStore.readConfig(file);
        }
        Log.e("OfflineConfigStore", "getConfig error: file not exists.");
        return null;
    }
}
