/*
 * Serves an OfflineHtmlDownloader in two roles. As a Function, it turns a File into an
 * ObservableCreate whose source is an ImageSourceSubscriber built from the owner's context, width
 * and height. As a Consumer, it takes a Throwable, prints its trace and tells the owner's listener
 * that loading is complete.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.lang.ref.Reference;

public final class FileLoadMapper implements Consumer, Function {
    public FileLoadMapper(OfflineHtmlDownloader owner) {
        owner_ = owner;
    }

    @Override
    public final Object apply(Object arg) {
        OfflineHtmlDownloader owner = owner_;
        return new ObservableCreate(new ImageSourceSubscriber(owner, owner.context, (File) arg, owner.width, owner.height));
    }

    @Override
    public final void accept(Object arg) {
        Throwable error = (Throwable) arg;
        error.printStackTrace();
        OfflineHtmlDownloader owner = owner_;
        Reference<Callback> reference = owner.listener;
        // The listener is held through a Reference, so either the reference or its referent may be
        // null. In both cases the error is only printed.
        if (reference != null) {
            Callback callback = reference.get();
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public final OfflineHtmlDownloader owner_;
}
