/*
 * Marks the owner's shared request state as cancelled when the reactive stream is disposed.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Cancellable;

public final class CancelHandler implements Cancellable {
    public final Http owner;

    public CancelHandler(Http owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void cancel() {
        Http.RequestState state = this.owner.state;
        // Only the flag changes here; this method does not close the open connection.
        state.cancelled = true;
        if(state.connection != null) {
            Thread.currentThread().getName();
        }
    }
}
