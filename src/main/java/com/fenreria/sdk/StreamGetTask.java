package com.fenreria.sdk;

import java.io.InputStream;

public final class StreamGetTask implements go.i<Http.Response<InputStream>> {
    public final String url;

    public StreamGetTask(String str) {
        this.url = str;
    }

    @Override
    public final void a(qo.a_2.a_3 emitter) {
        Http.RequestBuilder requestBuilder = new Http.RequestBuilder(this.url);
        // Unlike PostFormTask, this request sets its own timeout.
        requestBuilder.timeout = 601000;
        config.SdkConfig.Holder.INSTANCE.getClass();
        Http request = requestBuilder.build();
        RequestCanceller canceller = new RequestCanceller(request);
        lo.b_2.h(emitter, new io.c_2(canceller));
        try {
            // The response carries an InputStream rather than a String, so the body is not read
            // here.
            Http.Response<InputStream> response = request.fetchStream();
            if (!emitter.b()) {
                emitter.d(response);
            }
        } catch (Exception exc) {
            if (!emitter.b()) {
                emitter.c(exc);
            } else {
                exc.printStackTrace();
            }
        }
    }
}
