/*
 * Builds an HTTP request whose body carries URL-encoded form parameters and delivers the string
 * response to an RxJava Single. The map is flattened into key and value slots, then encoded as
 * key=value pairs joined by ampersands. These either form the body or are appended to an existing
 * one. A canceller is attached before the blocking fetch, and results or errors are emitted only
 * while the emitter is not disposed.
 */
package com.fenreria.sdk;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public final class PostFormTask implements SingleOnSubscribe<Http.Response<String>> {
    public final String url;
    public final Map formParams;

    public PostFormTask(String str, Map map) {
        this.url = str;
        this.formParams = map;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) throws UnsupportedEncodingException {
        Http.RequestBuilder requestBuilder = new Http.RequestBuilder(this.url);
        Map map = this.formParams;
        if (map != null) {
            // Two slots per entry, each key followed by its value, in map iteration order: {a=1,
            // b=2} gives [a, 1, b, 2].
            int size = map.size() * 2;
            String[] strArr = new String[size];
            int i = 0;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                strArr[i] = (String) entry.getKey();
                strArr[i + 1] = (String) entry.getValue();
                i += 2;
            }
            String str = requestBuilder.body;
            // With no existing body, pairs are joined without a leading ampersand: {a=x y} encodes
            // as a=x+y.
            if (str == null || str.length() == 0) {
                StringBuilder sb = new StringBuilder(1024);
                for (int i2 = 0; i2 < size; i2 += 2) {
                    if (i2 != 0) {
                        sb.append("&");
                    }
                    sb.append(URLEncoder.encode(strArr[i2], "UTF-8"));
                    sb.append("=");
                    String str2 = strArr[i2 + 1];
                    // A null value becomes empty, giving key=. A null key makes URLEncoder.encode
                    // throw.
                    if (str2 == null) {
                        str2 = "";
                    }
                    sb.append(URLEncoder.encode(str2, "UTF-8"));
                }
                requestBuilder.body = sb.toString();
            } else {
                // With an existing body, each pair gets a leading ampersand and the old body is
                // put in front: body q=1 plus {a=2} gives q=1&a=2.
                StringBuilder sb2 = new StringBuilder(1024);
                for (int i3 = 0; i3 < size; i3 += 2) {
                    sb2.append("&");
                    sb2.append(URLEncoder.encode(strArr[i3], "UTF-8"));
                    sb2.append("=");
                    String str3 = strArr[i3 + 1];
                    if (str3 == null) {
                        str3 = "";
                    }
                    sb2.append(URLEncoder.encode(str3, "UTF-8"));
                }
                sb2.insert(0, requestBuilder.body);
                requestBuilder.body = sb2.toString();
            }
        }
        SdkConfig.Holder.INSTANCE.getClass();
        Http request = requestBuilder.build();
        RequestCanceller canceller = new RequestCanceller(request);
        // Set before the blocking fetch so disposal during the request reaches RequestCanceller.
        emitter.setCancellable(canceller);
        try {
            Http.Response<String> response = request.fetchString();
            // A subscriber disposed during the fetch gets no result, and the response is dropped.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(response);
            }
        } catch (Exception exc) {
            if (!emitter.isDisposed()) {
                emitter.onError(exc);
            } else {
                // Errors after disposal are only printed, not emitted.
                exc.printStackTrace();
            }
        }
    }
}
