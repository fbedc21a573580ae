/*
 * Connects an image request to RxJava. As a Function, it turns a cached image file into an
 * observable from ImageSourceSubscriber, sized by the request's width and height. As a Consumer,
 * it delivers the loaded drawable to the request's ImageView and listener.
 */
package com.fenreria.sdk;

import android.widget.ImageView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;

public final class ImageLoadPipeline implements Consumer, Function {
    public final OfflineHtmlDownloader request;

    public ImageLoadPipeline(OfflineHtmlDownloader request) {
        this.request = request;
    }

    @Override
    public final void accept(Object drawable) {
        // Both targets are held weakly and each is skipped if already cleared, so delivery never
        // touches a collected view or listener.
        if (request.imageView != null) {
            ImageView view = (ImageView) request.imageView.get();
            if (view != null) {
                request.callback.display(view, drawable);
            }
        }
        if (request.listener != null) {
            Callback callback = (Callback) request.listener.get();
            if (callback != null) {
                callback.onResult(drawable);
            }
        }
    }

    @Override
    public final Object apply(Object cacheFile) {
        ImageSourceSubscriber subscriber = new ImageSourceSubscriber(this.request,
                request.context, (File) cacheFile, request.width, request.height);
        return new ObservableCreate<>(subscriber);
    }
}
