package com.fenreria.sdk;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import callbacks.IndexedCallback;
import logging.ViewModelScopes;
import util.TrackDatabase;

public final class TrackingUrlReporter {

    /**
     * A null collection is ignored. Null or empty entries are logged and skipped. Each remaining
     * URL gets its own POST on the IO scheduler.
     */
    public static void reportUrls(Collection<String> urls) {
        if (urls == null) return;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                ViewModelScopes.log("VastReporter", "report null url");
                continue;
            }
            qo.f_2 request = new qo.a_2<>(new PostFormTask(url, null)).d(TrackDatabase.ioScheduler());
            go.g_2 observed = new qo.e_2<>(request, ho.a_2.a());
            observed.b(new oo.c_2<>(new IndexedCallback(3), new VastReportHandler(url)));
        }
    }

    public static void reportUrlsFor(HashMap<TrackingEvent, List<String>> eventTrackingUrls, TrackingEvent event) {
        if (eventTrackingUrls == null) return;
        // An event with no entry in the map yields null, which reportUrls ignores.
        reportUrls(eventTrackingUrls.get(event));
    }
}
