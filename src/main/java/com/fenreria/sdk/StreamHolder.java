/*
 * Wraps an HTTP response so its body stream can be closed. A null body is skipped, and close
 * errors are printed, not thrown.
 */
package com.fenreria.sdk;

import java.io.IOException;
import java.io.InputStream;

public final class StreamHolder {
    public final Http.Response<InputStream> stream;

    public StreamHolder(Http.Response<InputStream> response) {
        this.stream = response;
    }

    public final void close2() {
        InputStream inputStream = this.stream.body;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
