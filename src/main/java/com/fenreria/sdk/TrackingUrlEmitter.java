package com.fenreria.sdk;

public final class TrackingUrlEmitter implements go.c_2<String[]> {
    public final ArrayLoadMapper owner;
    public final String[] urls;

    public TrackingUrlEmitter(ArrayLoadMapper owner, String[] urls) {
        this.owner = owner;
        this.urls = urls;
    }

    @Override
    public final void a(po.c_2.a_2 emitter) {
        String[] urls = this.urls;
        String key = urls[0];
        String value = urls[1];
        if (value != null) {
            this.owner.loader.store.save(key, System.currentTimeMillis(), value);
        }
        emitter.e(urls);
        emitter.c();
    }
}
