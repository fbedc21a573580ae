/*
 * Serves one report URL in two roles. As an error Consumer it logs the failure message with the
 * URL. As a Function it turns an Http.Response into an Observable for the next step of a chain.
 */
package com.fenreria.sdk;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleToObservable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

public final class VastReportHandler implements Consumer, Function {
    public final String url;

    public VastReportHandler(String url) {
        this.url = url;
    }

    @Override
    public final void accept(Object e) {
        Throwable th = (Throwable) e;
        Log.e("VastReporter", "report error: " + url + "\n" + th.getMessage());
    }

    @Override
    public final Object apply(Object value) {
        Http.Response resp = (Http.Response) value;
        Observable result;
        // Only status 200 parses the body. Any other status yields an empty observable without reading the
        // body.
        if (resp.statusCode == 200) {
            // The body stream and URL go to StreamFileWriter, whose work runs on an io thread once
            // subscribed.
            StreamFileWriter source = new StreamFileWriter((InputStream) resp.body, url);
            Single single = new SingleCreate<>(source).subscribeOn(Schedulers.io());
            // A Single that can fuse converts directly; otherwise it is wrapped. Either way the
            // result emits one item or an error.
            result = (Object) single instanceof FuseToObservable ? ((FuseToObservable) (Object) single).fuseToObservable() : new SingleToObservable<>(single);
        } else {
            result = ObservableEmpty.INSTANCE;
        }
        return result;
    }
}
