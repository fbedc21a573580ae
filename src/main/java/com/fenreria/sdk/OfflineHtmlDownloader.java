/*
 * Loads a resource for a URL and delivers one result to the main thread. It tries the AssetCache
 * copy first and downloads only when that yields nothing. Both sources run on the io scheduler.
 * Download results go through a shared single-thread executor, where the temporary file is either
 * kept in the cache or deleted as a duplicate. Call load() once the fields are set; the observer
 * it returns can dispose the whole chain.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableConcatMap;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableElementAtSingle;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleToObservable;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.schedulers.Schedulers;

public final class OfflineHtmlDownloader<T> {
    public final Context context;
    public final int height;
    public final ImageDecoder<T> callback;
    /**
     * Weak references, so the downloader does not keep the view or the listener alive.
     */
    public WeakReference<ImageView> imageView;
    public WeakReference<Callback<T>> listener;
    public final String url;
    public final int width;
    /**
     * Shared by every instance, so post-download steps for all downloads run one at a time in
     * order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Shared across instances and only changed under the class lock in load().
     */
    public static int tmpFileCounter;

    public OfflineHtmlDownloader(Context context, String url, int width, int height, ImageDecoder<T> callback) {
        // Stores the application context instead of the one passed in.
        this.context = context.getApplicationContext();
        this.url = url;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    public final ConsumerSingleObserver load() {
        // The cache source emits the cached File if there is one and then completes. An error in
        // it becomes an empty stream, so it falls through to the download instead of failing the
        // load.
        Scheduler scheduler = Schedulers.io();

        // Cached copy
        ObservableOnErrorNext fromCache = new ObservableOnErrorNext<>(
                new ObservableCreate<>(
                    emitter -> { File cached = AssetCache.getInstance(context).getFile(url); if (cached != null) emitter.onNext(cached); emitter.onComplete(); }
                )
                .flatMap(new ImageLoadPipeline(this))
                .subscribeOn(scheduler),
                Functions.justFunction(Observable.empty()), false
        );

        // Download into a numbered temporary file
        AssetCache cache = AssetCache.getInstance(context);
        int counter;
        // Locks on the class because the counter is static and load() can run on several instances
        // at once.
        synchronized (OfflineHtmlDownloader.class) {
            counter = ++tmpFileCounter;
        }
        // Keeps two digits, so names repeat every 100 loads; for example counter 7 gives ".07.tmp"
        // and counter 123 gives ".23.tmp", added after the URL's cache file name.
        String tmpFileName = String.format(Locale.ENGLISH, ".%02d.tmp", Integer.valueOf(counter % 100));
        tmpFileName = AssetCache.toFileName(url) + tmpFileName;
        final String filepath = new File(AssetCache.getCacheDirPath(), tmpFileName).getAbsolutePath();
        Single download = new SingleCreate<>(new StreamGetTask(url)).subscribeOn(scheduler);
        // Converts the Single to an Observable, taking the fused path when the operator offers
        // one, so it can be chained with flatMap.
        Observable downloadFromUrl =
                ((Object) download instanceof FuseToObservable ? ((FuseToObservable) (Object) download).fuseToObservable() : new SingleToObservable<>(download))
                .flatMap(new VastReportHandler(filepath))
                        .flatMap(new FileLoadMapper(this))
                        .observeOn(new ExecutorScheduler(executor, false));

        // Combine both sources and subscribe
        Observable sources = Observable.fromArray(new ObservableSource[]{
                fromCache,
                new ObservableDoOnEach<>(
                    downloadFromUrl,
                    image -> { File file = new File(filepath); if (file.exists()) { File cached = cache.getFile(url); if (cached != null && cached.length() == file.length()) { Log.w("FenreRia", "save image, already exists."); file.delete(); } else { cache.storeFile(new File(filepath), url); } } },
                    Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
                )

        });
        // concatMap subscribes to the download only after the cache source completes, and element
        // 0 disposes upstream after the first item. A cache hit therefore skips the download. With
        // no default value, an empty result ends as an error.
        ObservableElementAtSingle combined = new ObservableElementAtSingle<>(new ObservableConcatMap<>(sources, Functions.identity(), Observable.bufferSize(), ErrorMode.IMMEDIATE), 0L, null);
        Single observed = new SingleObserveOn<>(combined, AndroidSchedulers.mainThread());
        // ImageLoadPipeline receives the success value and FileLoadMapper receives the error.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ImageLoadPipeline(this), new FileLoadMapper(this));
        observed.subscribe(observer);
        return observer;
    }

    /**
     * Overwrites any earlier listener and holds the new one only weakly.
     */
    public final void setListener(Callback<T> listener) {
        this.listener = new WeakReference<>(listener);
    }
}
