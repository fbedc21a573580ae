package com.fenreria.sdk;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.LoadHandle;

/**
 * Serves a resource from the cache, or downloads it into a temporary file. Listener and image view
 * are weak references, so this object does not keep them alive.
 */
public final class OfflineHtmlDownloader<T> {
    public final Context context;
    public final int height;
    public final ImageDecoder<T> callback;
    public WeakReference<ImageView> imageView;
    public WeakReference<Callback<T>> listener;
    public final String url;
    public final int width;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static int tmpFileCounter;

    public OfflineHtmlDownloader(Context context, String url, int width, int height, ImageDecoder<T> callback) {
        // The application context is kept so the downloader never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    public final LoadHandle load() {
        go.f_2 scheduler = wo.a_2.c;

        // Cached copy
        po.m_2 fromCache = new po.m_2<>(
                new po.c_2<>(
                    new CacheLookup(0, this, url)
                )
                .c(new ResultHandler(this))
                .k(scheduler),
                new IndexedCallback(4)
        );

        // Download into a numbered temporary file
        AssetCache cache = AssetCache.getInstance(context);
        int counter;
        // The counter is static and shared by all instances. Locking on the class gives concurrent
        // loads distinct numbers.
        synchronized (OfflineHtmlDownloader.class) {
            counter = ++tmpFileCounter;
        }
        // The suffix repeats every 100 loads. Counters 7 and 107 both give ".07.tmp", which is
        // appended to the URL's cache key.
        String tmpFileName = String.format(Locale.ENGLISH, ".%02d.tmp", Integer.valueOf(counter % 100));
        tmpFileName = AssetCache.cacheKey(url) + tmpFileName;
        final String filepath = new File(AssetCache.tempDirPath(), tmpFileName).getAbsolutePath();
        qo.f_2 download = new qo.a_2<>(new StreamGetTask(url)).d(scheduler);
        po.l_2 downloadFromUrl =
                ((Object) download instanceof no.a_2 ? ((no.a_2) (Object) download).a() : new qo.g_2<>(download))
                .c(new VastReportHandler(filepath))
                        .c(new DownloadHandler(this))
                        .h(new so.d_2(executor));

        // Combine both sources and subscribe
        go.b_2 sources = go.b_2.e(new go.d_2[]{
                fromCache,
                new po.d_2<>(
                    downloadFromUrl,
                    new ContinuationHandler(this, filepath, cache, 0)
                )

        });
        po.f_2 combined = new po.f_2<>(new po.b_2<>(sources, go.a_2.a));
        go.g_2 observed = new qo.e_2<>(combined, ho.a_2.a());
        oo.c_2 observer = new oo.c_2<>(new ResultHandler(this), new DownloadHandler(this));
        observed.b(observer);
        // The returned handle wraps the observer that receives the combined cache and download
        // result.
        return new LoadHandle(observer);
    }

    public final void setListener(Callback<T> listener) {
        this.listener = new WeakReference<>(listener);
    }
}
