package com.fenreria.sdk;

import java.io.File;
import java.lang.ref.Reference;

/**
 * apply wraps the downloaded File, together with the owner's width and height, in an
 * ImageSourceSubscriber.
 */
public final class FileLoadMapper implements ko.c_2, ko.d_2 {
    public FileLoadMapper(OfflineHtmlDownloader owner) {
        owner_ = owner;
    }

    @Override
    public final Object apply(Object arg) {
        OfflineHtmlDownloader owner = owner_;
        return new po.c_2(new ImageSourceSubscriber(owner, owner.context, (File) arg, owner.width, owner.height));
    }

    @Override
    public final void accept(Object arg) {
        // Errors end in onComplete. The callback is weakly held, so a collected one is skipped.
        Throwable error = (Throwable) arg;
        error.printStackTrace();
        OfflineHtmlDownloader owner = owner_;
        Reference<HtmlDownloadCallback> reference = owner.listener;
        if (reference != null) {
            HtmlDownloadCallback callback = reference.get();
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public final OfflineHtmlDownloader owner_;
}
