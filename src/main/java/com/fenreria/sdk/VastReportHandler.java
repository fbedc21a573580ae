package com.fenreria.sdk;

import java.io.InputStream;

import logging.Logger;

/**
 * Handles one report request to url. accept logs a failure.
 */
public final class VastReportHandler implements ko.c_2, ko.d_2 {
    public final String url;

    public VastReportHandler(String url) {
        this.url = url;
    }

    @Override
    public final void accept(Object e) {
        Throwable th = (Throwable) e;
        Logger.e("VastReporter", "report error: " + url + "\n" + th.getMessage());
    }

    @Override
    public final Object apply(Object value) {
        Http.Response resp = (Http.Response) value;
        go.b_2 result;
        // Only status 200 parses the body. Any other status yields po.g_2.c without reading the
        // body.
        if (resp.statusCode == 200) {
            VastResponseSource source = new VastResponseSource((InputStream) resp.body, url);
            qo.f_2 single = new qo.a_2<>(source).d(wo.a_2.c);
            result = (Object) single instanceof no.a_2 ? ((no.a_2) (Object) single).a() : new qo.g_2<>(single);
        } else {
            result = po.g_2.c;
        }
        return result;
    }
}
