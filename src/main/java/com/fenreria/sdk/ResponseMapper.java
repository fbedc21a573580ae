/*
 * Turns an HTTP response into a Single. A 200 response's body goes to a StreamFileWriter for the
 * url, and the result is mapped by a k6.c_2 step given the cache writer and key, on the io
 * scheduler. Any other status, 304 and redirects included, becomes a failing Single, so the
 * subscriber sees an error.
 */
package com.fenreria.sdk;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

public final class ResponseMapper implements Function {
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
        Single result;
        Http.Response httpResponse = (Http.Response) response;
        if (httpResponse.statusCode == 200) {
            result = new SingleMap<>(new SingleCreate<>(
                    new StreamFileWriter((InputStream) httpResponse.body, url)),
                    new k6.c_2(1, cacheWriter, key))
                    .subscribeOn(Schedulers.io());
        } else {
            result = new SingleError<>(Functions.justCallable(new Throwable("")));
        }
        return result;
    }
}
