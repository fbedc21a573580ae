/*
 * RxJava mapping function that turns a byte array into an Observable of the resource URLs found in
 * it, decoded with the configured charset.
 */
package com.fenreria.sdk;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Set;

public final class ByteArrayToStringArray implements Function {
    public final String charset;
    public final String[] filter;

    public ByteArrayToStringArray(String charset) {
        this.charset = charset;
        this.filter = null;
    }

    @Override
    public final Object apply(Object bytes_object) {
        byte[] bytes = (byte[]) bytes_object;
        Set<String> urls = ResourceLoader.extractResourceUrls(charset, bytes, filter);
        urls.toString();
        Thread.currentThread().getName();
        // Returns an Observable rather than a value, so each URL in the Set becomes its own
        // emission, with duplicates already collapsed by the Set.
        return Observable.fromArray(urls.toArray(new String[]{}));
    }
}
