/*
 * Sends tracking URLs as fire-and-forget POSTs and returns before any request finishes. Each
 * request runs on the io scheduler, and its result is handled on the main thread.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

public final class TrackingUrlReporter {

    public static void reportUrls(Collection<String> urls) {
        if (urls == null) return;
        for (String url : urls) {
            // Blank entries are logged and skipped, so the rest of the list is still sent.
            if (TextUtils.isEmpty(url)) {
                Log.d("VastReporter", "report null url");
                continue;
            }
            Single request = new SingleCreate<>(new PostFormTask(url, null)).subscribeOn(Schedulers.io());
            Single observed = new SingleObserveOn<>(request, AndroidSchedulers.mainThread());
            // Each URL gets its own subscription, so one failed request does not stop the others;
            // VastReportHandler receives the URL in case of error.
            observed.subscribe(new ConsumerSingleObserver<>(new IndexedCallback(3), new VastReportHandler(url)));
        }
    }

    public static void reportUrlsFor(HashMap<TrackingEvent, List<String>> eventTrackingUrls, TrackingEvent event) {
        if (eventTrackingUrls == null) return;
        // If the event has no entry, get returns null and reportUrls returns without doing
        // anything.
        reportUrls(eventTrackingUrls.get(event));
    }
}
