/*
 * Fetches a URL into a local file and reports the result to every callback registered for that
 * URL. The singleton keeps a map from URL to a list of callbacks; a URL present in the map means a
 * load is in progress, so later calls only join its list. A file already in AssetCache is reported
 * at once. Otherwise a network URL is downloaded on an io thread into a .tmp file that
 * ResponseMapper turns into the saved file, and the outcome is delivered on the main thread.
 * notifySuccess and notifyFailure both call every listed callback and then remove the URL, so the
 * next load starts afresh.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.webkit.URLUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import android.util.Log;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

public final class WebResourceCache {
    public static WebResourceCache instance;
    /**
     * Values may be null when a load was started without a callback. The presence of the key, not
     * its value, marks a load in progress.
     */
    public final HashMap callbacks = new HashMap();

    public static WebResourceCache getInstance() {
        if (instance == null) {
            instance = new WebResourceCache();
        }
        return instance;
    }

    public final void load(Context context, String url, LoadCallback loadCallback) {
        HashMap map;
        Object obj;

        // Null or invalid URLs are dropped silently, and no callback is called.
        if (url == null || !URLUtil.isValidUrl(url)) {
            return;
        }

        map = this.callbacks;
        if (map.containsKey(url)) {
            if (loadCallback != null) {
                List list = (List) map.get(url);
                // The list is null when the first load had no callback; a new one is created and
                // stored back.
                if (list == null) {
                    list = new CopyOnWriteArrayList();
                }

                // Skipping duplicates means each callback is called once per load.
                if (!list.contains(loadCallback)) {
                    list.add(loadCallback);
                }
                map.put(url, list);
            }
            Objects.toString(map.get(url));
        } else {
            String tmpPath;
            if (loadCallback != null) {
                CopyOnWriteArrayList list = new CopyOnWriteArrayList();
                list.add(loadCallback);
                obj = list;
            } else {
                obj = null;
            }
            // The entry is stored before the cache lookup, so a cache hit below notifies and
            // removes it within this same call.
            map.put(url, obj);
            Objects.toString(obj);

            AssetCache assetCache = AssetCache.getInstance(context);
            File file = assetCache.getFile(url);
            if (file != null) {
                notifySuccess(url, file.getAbsolutePath());
            } else if (!URLUtil.isNetworkUrl(url)) {
                Log.d("x", "invalid url: " + url);
                notifyFailure(url);
            } else {
                // The temporary download goes into the AssetCache directory, named from
                // AssetCache.toFileName plus ".tmp".
                tmpPath = AssetCache.toFileName(url) + ".tmp";
                tmpPath = new File(AssetCache.getCacheDirPath(), tmpPath).getAbsolutePath();

                StreamGetTask streamGetTask = new StreamGetTask(url);
                Single obs = new SingleCreate<>(streamGetTask).subscribeOn(Schedulers.io());
                ResponseMapper mapper = new ResponseMapper(tmpPath, assetCache, url);
                SingleFlatMap obs2 = new SingleFlatMap<>(obs, mapper);

                Scheduler scheduler = AndroidSchedulers.mainThread();

                Single obs3 = new SingleObserveOn<>(obs2, scheduler);
                // ResponseMapper's result is treated as the saved File, and its absolute path is
                // what the callbacks receive.
                Consumer resultHandler = saved -> notifySuccess(url, ((File) saved).getAbsolutePath());
                final String failedPath = tmpPath;
                // On any error, the partial temporary file is deleted before the failure is
                // reported.
                Consumer taskCallback = throwable -> { File failed = new File(failedPath); if (failed.exists()) failed.delete(); notifyFailure(url); };
                obs3.subscribe(new ConsumerSingleObserver<>(resultHandler, taskCallback));
            }
        }
    }

    /**
     * Removing a callback does not cancel the download. Even if the list becomes empty, the URL
     * stays in the map until the load finishes.
     */
    public final void removeCallback(String url, LoadCallback loadCallback) {
        if (url == null || !URLUtil.isValidUrl(url)) {
            return;
        }

        HashMap map = this.callbacks;
        if (map.containsKey(url)) {
            List list = (List) map.get(url);
            if (list != null) {
                list.remove(loadCallback);
            }
        }
    }

    public final void notifySuccess(String url, String path) {
        HashMap map = this.callbacks;
        List list = (List) map.get(url);
        if (list != null) {
            // The iterator walks a snapshot of the CopyOnWriteArrayList, so a callback may call
            // removeCallback during the loop without breaking iteration.
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                LoadCallback callback = (LoadCallback) iterator.next();
                callback.onSuccess(path);
            }
        }

        Objects.toString(list);
        // Removing the URL ends the in-progress state, so a later load() with the same URL fetches
        // or looks it up again.
        map.remove(url);
    }

    public final void notifyFailure(String url) {
        HashMap map = this.callbacks;
        List list = (List) map.get(url);
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                LoadCallback callback = (LoadCallback) iterator.next();
                callback.onFailure();
            }
        }

        Objects.toString(list);
        map.remove(url);
    }

    /**
     * onSuccess receives the absolute path of the local file; onFailure takes no argument.
     */
    public interface LoadCallback {
        void onSuccess(String str);

        void onFailure();
    }
}
