/*
 * Reads, merges and writes OfflineConfig objects as JSON files in the offline cache directory, and
 * watches that directory for changes to config files. saveConfig names the file from the HTML
 * asset URL, merges the new config into any copy already on disk, writes the result back and
 * stamps lastModified from the file. The inner observer reacts only after listener is set, and it
 * casts the listener to OfflineConfigManager.ManagerConfigListener to reach the manager. On
 * CLOSE_WRITE it reloads the config on a background thread; on DELETE it drops the entry from the
 * manager's configs map.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class OfflineConfigStore {
    public final Context context;
    public final Gson gson;
    public ConfigListener listener;
    private ConfigFileObserver observer;

    public OfflineConfigStore(Context context) {
        this.context = context;
        GsonBuilder builder = new GsonBuilder();
        // Java field names map to lowercase, underscore-separated JSON keys, so a field fooBar is
        // read and written as foo_bar.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gson = builder.create();

        // The observer is created and started only when a cache directory can be resolved; without
        // one, no file events are ever delivered.
        String cachePath = OfflineCacheUtils.getCacheDirectory(context);
        if (cachePath != null) {
            observer = new ConfigFileObserver(cachePath);
            observer.startWatching();
        }
    }

    public static String configFileName(String key) {
        // The "_config" suffix is what ConfigFileObserver.onEvent filters on, so every config file
        // name must end with it.
        return OfflineCacheUtils.buildCacheKey(key, true) + "_config";
    }

    /**
     * Returns null if the file cannot be read or the JSON cannot be parsed; parse exceptions are
     * swallowed.
     */
    public final OfflineConfig readConfig(File file) {
        String content;
        try {
            content = FileUtils.readFileToString(file, Charset.forName("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {
            OfflineConfig config = gson.fromJson(content, OfflineConfig.class);
            if (config != null) {
                // lastModified comes from the file's modification time, not from the JSON. The
                // observer compares this value with the time on disk to decide whether to reload.
                config.lastModified = file.lastModified();
            }
            return config;
        } catch (Exception ignored) {

        }

        return null;
    }

    public final File getConfigFile(String key) {
        String cachePath = OfflineCacheUtils.getCacheDirectory(context);
        if (cachePath == null) {
            return null;
        }

        // The key is used as a bare file name inside the cache directory. The observer passes the
        // event path here, which is relative to the watched directory. Returns null for a missing
        // file or for a directory.
        File file = new File(cachePath, key);
        if (file.exists() && file.isFile()) {
            return file;
        }

        return null;
    }

    public final OfflineConfig saveConfig(OfflineConfig srcConfig) {
        OfflineConfig.AssetConfig htmlConfig = srcConfig.getHtml();
        if (htmlConfig == null) {
            Log.e("OfflineConfigStore", "saveConfig error: htmlAssetConfig is null.");
            return null;
        }

        String cachePath = OfflineCacheUtils.getCacheDirectory(context);
        if (cachePath == null) {
            Log.e("OfflineConfigStore", "saveConfig error: cachePath is null.");
            return null;
        }

        // The file name is derived from the HTML asset URL, so every save for the same URL reads
        // and rewrites the same file.
        String fileName = configFileName(htmlConfig.getUrl());
        File file = new File(cachePath + File.separator + fileName);
        OfflineConfig dstConfig = null;
        if (file.exists()) {
            dstConfig = readConfig(file);
            if (dstConfig != null) {
                srcConfig.toString();
                dstConfig.toString();
                // merge is called on the incoming config with the stored one as its argument, and
                // its result replaces the stored copy. If the existing file cannot be read, the
                // incoming config is written unchanged.
                dstConfig = srcConfig.merge(dstConfig);
            }
        }

        if (dstConfig == null) {
            dstConfig = srcConfig;
        }

        dstConfig.toString();
        String content = gson.toJson(dstConfig);
        if (content == null) {
            Log.e("OfflineConfigStore", "saveConfig error: convert config to json error.");
            return null;
        }

        try {
            FileUtils.writeStringToFile(file, content, Charset.forName("utf-8"));
        } catch (IOException e) {
            Log.e("OfflineConfigStore", "saveConfig error", e);
            return null;
        }
        // Stamped after the write so that the returned config carries the same time as the file on
        // disk.
        dstConfig.lastModified = file.lastModified();
        file.getName();
        return dstConfig;
    }

    public interface ConfigListener {
    }

    public final class ConfigFileObserver extends FileObserver {
        public ConfigFileObserver(String path) {
            // Watches only for file creation, deletion and close-after-write in the cache
            // directory.
            super(path, CREATE | DELETE | CLOSE_WRITE);
        }

        @Override
        public final void onEvent(int event, String path) {
            // Events for files without the "_config" suffix, or with no name, are ignored.
            if (path == null || !path.endsWith("_config")) {
                return;
            }

            if (event == CREATE) {
                // A created file is handled once its write has completed.
            } else if (event == CLOSE_WRITE) {
                if (listener != null) {
                    OfflineConfigManager manager = ((OfflineConfigManager.ManagerConfigListener) listener).manager;
                    // Maps the config file name back to the URL key in manager.configs.
                    String key = OfflineConfigManager.findUrlByConfigName(manager, path);
                    // When no URL matches the name, the staleness check is skipped and the reload
                    // below still runs.
                    if (key != null) {
                        OfflineConfig current = (OfflineConfig) manager.configs.get(key);
                        File file = manager.store.getConfigFile(path);
                        // Only reload when the file on disk is newer than the loaded config.
                        if (current == null || file == null || current.lastModified >= file.lastModified()) {
                            return;
                        }
                        String.format("update config from: %s(%d), current(%d)", path, Long.valueOf(file.lastModified()),
                                Long.valueOf(current.lastModified));
                    }
                    CacheLoadTask loadTask = new CacheLoadTask(manager, path);
                    // The file is loaded on an io thread, and ConfigUpdateConsumer receives the
                    // result on the main thread.
                    new ObservableCreate<>(loadTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigUpdateConsumer(manager, path));
                }
            } else if (event == DELETE) {
                if (listener != null) {
                    OfflineConfigManager manager = ((OfflineConfigManager.ManagerConfigListener) listener).manager;
                    String key = OfflineConfigManager.findUrlByConfigName(manager, path);
                    if (key != null) {
                        // Names that match no URL are ignored.
                        manager.configs.remove(key);
                    }
                }
            }
        }
    }
}
