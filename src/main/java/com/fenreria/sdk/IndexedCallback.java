package com.fenreria.sdk;

import io.reactivex.functions.Consumer;

/**
 * A result consumer that ignores the result; kind tells its users apart.
 */
public final class IndexedCallback implements Consumer<Object> {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
    }
}
