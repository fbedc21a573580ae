package com.fenreria.sdk;

public final class CancelHandler implements ko.b_2 {
    public final Http owner;

    public CancelHandler(Http owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void cancel() {
        Http.RequestState state = this.owner.state;
        state.cancelled = true;
        if(state.connection != null) {
            Thread.currentThread().getName();
        }
    }
}
