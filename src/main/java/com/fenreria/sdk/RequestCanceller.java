/*
 * Lets RxJava cancel an Http request by setting the cancelled flag on the request's state. It does
 * not close an open connection itself.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Cancellable;

public final class RequestCanceller implements Cancellable {
    public final Http request;

    public RequestCanceller(Http request) {
        this.request = request;
    }

    @Override
    public final void cancel() {
        Http.RequestState state = this.request.state;
        state.cancelled = true;
        if (state.connection != null) {
            Thread.currentThread().getName();
        }
    }
}
