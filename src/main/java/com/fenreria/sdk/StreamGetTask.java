/*
 * Fetches a URL as a stream response and delivers it to an RxJava Single.
 */
package com.fenreria.sdk;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import java.io.InputStream;

public final class StreamGetTask implements SingleOnSubscribe<Http.Response<InputStream>> {
    public final String url;

    public StreamGetTask(String str) {
        this.url = str;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Http.RequestBuilder requestBuilder = new Http.RequestBuilder(this.url);
        requestBuilder.timeout = 601000;
        SdkConfig.Holder.INSTANCE.getClass();
        Http request = requestBuilder.build();
        RequestCanceller canceller = new RequestCanceller(request);
        // Attached before the blocking fetch so disposing the Single marks the request cancelled
        // while it runs.
        emitter.setCancellable(canceller);
        try {
            Http.Response<InputStream> response = request.fetchStream();
            // A disposed subscriber gets nothing, so the stream response is not handed on.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(response);
            }
        } catch (Exception exc) {
            // After disposal, the exception is only printed.
            if (!emitter.isDisposed()) {
                emitter.onError(exc);
            } else {
                exc.printStackTrace();
            }
        }
    }
}
