/*
 * Refreshes cached offline pages in the background once the app leaves the foreground.
 * ActivityTracker counts started activities. When the count falls to zero and more than two hours
 * have passed since the last run, it picks the configs that need refreshing, orders them with
 * LastModifiedComparator by their html file and passes the list to prefetchNext. prefetchNext
 * takes one page at a time. A page that is already being fetched calls the callback's onError at
 * once. Any other page runs an RxJava pipeline whose listener wraps the same callback. Either way
 * the callback calls prefetchNext again, until the iterator is empty and updating is cleared.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class CacheUpdater {
    /**
     * Keeps runs from overlapping: it is set under the CacheUpdater lock and cleared only when
     * prefetchNext runs out of configs.
     */
    public boolean updating = false;
    /**
     * 0 means no run yet, so the first time the app goes to the background always passes the
     * two-hour check.
     */
    public long lastUpdateTime = 0;
    public final OfflineConfigManager cacheStore;
    public final ActivityTracker lifecycleCallbacks = new ActivityTracker();
    public Context appContext;
    public final OfflineManager offlineManager;

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Activities started but not yet stopped; reaching zero means none is visible.
         */
        private int activeCount = 0;

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            activeCount += 1;
        }

        @Override
        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            activeCount -= 1;
            if (activeCount > 0) {
                return;
            }

            // Example: last run at t, backgrounded at t+1h, so nothing happens; at t+2h01m a
            // refresh starts. The time is reset before the lock, so a run skipped for no network
            // or an ongoing update still waits another two hours.
            long now = System.currentTimeMillis();
            if (now - lastUpdateTime > 7200000) {
                lastUpdateTime = System.currentTimeMillis();
                synchronized (CacheUpdater.this) {
                    if (updating) {
                        Log.e("a3", "already updating.");
                    } else if (NetworkUtils.isNetworkAvailable(appContext)) {
                        updating = true;
                        long currentTime = System.currentTimeMillis();
                        if (lastUpdateTime == 0) {
                            lastUpdateTime = currentTime;
                        }
                        // Maps each html path back to its page url so the sorted files can be
                        // turned back into configs; configs without an html path are left out.
                        Collection<OfflineConfig> configs = cacheStore.configs.values();
                        List<File> files = new LinkedList<>();
                        Map<String, String> map = new HashMap<>();
                        for (OfflineConfig info : configs) {
                            String path = info.getHtml() == null ? null : info.getHtml().getPath();
                            if (path != null) {
                                files.add(new File(path));
                                map.put(path, info.getHtmlUrl());
                            }
                        }
                        Collections.sort(files, new OfflineCacheUtils.LastModifiedComparator());
                        List<OfflineConfig> sorted = new ArrayList<>();
                        for (File file : files) {
                            // After sorting, each page url is looked up again through getConfig,
                            // and only configs still found are kept.
                            String htmlUrl = map.get(file.getAbsolutePath());
                            OfflineConfig otfCfg = cacheStore.getConfig(htmlUrl);
                            if (otfCfg != null) {
                                sorted.add(otfCfg);
                            }
                        }
                        for (OfflineConfig s : sorted) {
                            s.toString();
                        }

                        // keeps incomplete configs and complete ones whose html is stale and expired
                        Iterator<OfflineConfig> iterator = sorted.iterator();
                        while (iterator.hasNext()) {
                            OfflineConfig config = iterator.next();
                            if (!config.isComplete()) {
                                continue;
                            }
                            OfflineConfig.AssetConfig html = config.getHtml();
                            boolean expired;
                            // An html updated under an hour ago (3,600,000 ms) is fresh, and its
                            // config is removed. Otherwise the config is kept only if the html or
                            // its url is missing or the stored headers count as expired. Example:
                            // updated 90 minutes ago with unexpired headers, so it is removed.
                            if (html != null && (System.currentTimeMillis() - html.getUpdateTime() < 3600_000)) {
                                expired = false;
                            } else {
                                OfflineConfig.AssetConfig current = config.getHtml();
                                expired = current == null || current.getUrl() == null
                                        || offlineManager.storage.isCacheExpired(current.getUrl());
                            }
                            if (expired) {
                                continue;
                            }
                            iterator.remove();
                        }
                        sorted.size();
                        List<OfflineConfig> subList = sorted.subList(0, sorted.size());
                        subList.size();
                        // Only the start of the chain runs under the lock; the fetches finish
                        // later on other threads.
                        prefetchNext(subList.iterator());
                    } else {
                        Log.e("a3", "network not avaliable.");
                    }
                }
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Registers the callbacks only in the main process, where the process name equals the package
     * name. The name comes from Application.getProcessName on API 28 and up, or else from
     * /proc/<pid>/cmdline, whose trailing NUL trim removes. A null application skips registration
     * and leaves appContext null.
     */
    public CacheUpdater(Application application, OfflineManager offlineManager, OfflineConfigManager cacheStore) {
        if (application != null) {
            this.appContext = application.getApplicationContext();
            String processName = null;
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            }
            if (processName == null || processName.length() <= 0) {
                try {
                    File mCmdLineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
                    BufferedReader reader = new BufferedReader(new FileReader(mCmdLineFile));
                    processName = reader.readLine().trim();
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    processName = null;
                }
            }
            if (TextUtils.equals(processName, appContext.getPackageName())) {
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
        this.offlineManager = offlineManager;
        this.cacheStore = cacheStore;
    }

    /**
     * Driven by callbacks instead of a loop, so only one page of the list is fetched at a time.
     */
    public final void prefetchNext(final Iterator<OfflineConfig> configs) {
        if (!configs.hasNext()) {
            long now = System.currentTimeMillis();
            this.updating = false;
            return;
        }

        final OfflineConfig config = configs.next();
        long startTime = System.currentTimeMillis();
        String url = config.getHtmlUrl();
        ResourceLoader.Callback callback = new ResourceLoader.Callback() {
            @Override
            public void onResult(String result) {
                long now = System.currentTimeMillis();
                prefetchNext(configs);
            }

            @Override
            public void onError(String error) {
                long now = System.currentTimeMillis();
                prefetchNext(configs);
            }
        };
        boolean fetching = false;
        if (url != null) {
            // Shares fetchingUrls with the on-demand html path, and claims the page in the same
            // single add. A page already being fetched for display is skipped and reported as an
            // error, so the chain keeps moving.
            fetching = !offlineManager.cachedKeys.add(UrlUtils.stripQuery(url));
        }
        if (fetching) {
            Log.e("OfflineManager", "prefetchHtml skip: " + url + ", already fetching.");
            callback.onError(url);
        } else {
            OfflineHtmlFetcher fetcher = offlineManager.cacheLoader;
            OfflineStore headerCache = offlineManager.storage;
            Context context = offlineManager.context;
            OfflineConfigManager configManager = offlineManager.dbHelper;
            // Each page gets its own loader carrying the url, a fresh OfflineConfig for results
            // and a listener that wraps the callback.
            ResourceLoader loader = new ResourceLoader(context, configManager, fetcher, headerCache);
            loader.listener = new FetchingCallback(offlineManager, callback);
            loader.url = url;
            String networkType = OfflineCacheUtils.getNetworkType(context);
            long fetchStart = System.currentTimeMillis();
            (loader.result = new OfflineConfig()).setHtmlUrl(UrlUtils.stripQuery(url));
            HtmlFetcher source = new HtmlFetcher(loader, url);
            // The html source runs on the io scheduler, then passes through a chain of flatMap
            // steps, each built around the same loader, and results are observed on the main
            // thread.
            Observable pipeline = new ObservableCreate<>(source).subscribeOn(Schedulers.io()).flatMap(new ByteArrayToStringArray(url))
                    .flatMap(new ReportMapper(loader)).flatMap(new ResourceFetchFunction(loader))
                    .flatMap(new CssImageUrlMapper(loader, url)).flatMap(new ArrayLoadMapper(loader)).observeOn(AndroidSchedulers.mainThread());
            // onNext values are ignored; the completion and error handlers end each page.
            Consumer observer = Functions.emptyConsumer();
            OfflineHtmlSuccessHandler onSuccess = new OfflineHtmlSuccessHandler(loader, fetchStart, url);
            OfflineHtmlErrorHandler onError = new OfflineHtmlErrorHandler(loader, headerCache.cachePath, url, fetchStart);
            pipeline.subscribe(new LambdaObserver<>(observer, onError, onSuccess, Functions.emptyConsumer()));
        }
    }
}
