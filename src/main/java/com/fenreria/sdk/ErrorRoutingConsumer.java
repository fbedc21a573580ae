/*
 * Forwards an error it receives to its ApiResponseHandler by calling notifyError with a null first
 * argument.
 */
package com.fenreria.sdk;

import io.reactivex.functions.Consumer;

public final class ErrorRoutingConsumer implements Consumer {
    public final int kind;
    public final ApiResponseHandler target;

    public ErrorRoutingConsumer(ApiResponseHandler apiResponseHandler, int kind) {
        this.kind = kind;
        this.target = apiResponseHandler;
    }

    @Override
    public final void accept(Object t) {
        // Every value of kind leads to the same call, and the cast means anything passed in must
        // be a Throwable.
        switch (this.kind) {
            case 0:
                this.target.notifyError(null, (Throwable) t);
                return;
            default:
                this.target.notifyError(null, (Throwable) t);
                return;
        }
    }
}
