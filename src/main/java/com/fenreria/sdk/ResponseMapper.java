package com.fenreria.sdk;

import java.io.InputStream;

/**
 * Only status 200 has its body written to a file and cached under key. Other codes, including
 * other 2xx, become an error.
 */
public final class ResponseMapper implements ko.d_2 {
    public final String url;
    public final AssetCache cacheWriter;
    public final String key;

    public ResponseMapper(String url, AssetCache cacheWriter, String key) {
        this.url = url;
        this.cacheWriter = cacheWriter;
        this.key = key;
    }

    @Override
    public final Object apply(Object response) {
        go.g_2 result;
        Http.Response httpResponse = (Http.Response) response;
        if (httpResponse.statusCode == 200) {
            result = new qo.d_2<>(new qo.a_2<>(
                    new StreamFileWriter((InputStream) httpResponse.body, url)),
                    new k6.c_2(1, cacheWriter, key))
                    .d(wo.a_2.c);
        } else {
            // The error carries an empty message.
            result = new qo.b_2<>(new mo.a_2.e_2<>(new Throwable("")));
        }
        return result;
    }
}
