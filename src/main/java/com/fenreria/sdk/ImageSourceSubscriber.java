/*
 * Turns a blocking image decode into an Observable source. On subscription it passes the context,
 * file and target size to the owner's callback, emits the result only when it is non-null, then
 * completes. A null result therefore gives an empty stream, not an error.
 */
package com.fenreria.sdk;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class ImageSourceSubscriber implements ObservableOnSubscribe<Object> {
    public final OfflineHtmlDownloader owner;
    public final Context context;
    public final File file;
    public final int width;
    public final int height;

    public ImageSourceSubscriber(OfflineHtmlDownloader owner, Context context, File file, int width, int height) {
        this.owner = owner;
        this.context = context;
        this.file = file;
        this.width = width;
        this.height = height;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Object result = this.owner.callback.decode(this.context, this.file, this.width, this.height);
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }
}
