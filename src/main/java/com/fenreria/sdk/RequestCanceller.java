package com.fenreria.sdk;

public final class RequestCanceller implements ko.b_2 {
    public final Http request;

    public RequestCanceller(Http request) {
        this.request = request;
    }

    @Override
    public final void cancel() {
        Http.RequestState state = this.request.state;
        // Cancelling only sets the shared flag; no connection is closed here.
        state.canceled = true;
        if (state.connection != null) {
            Thread.currentThread().getName();
        }
    }
}
