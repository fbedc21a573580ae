package com.fenreria.sdk;

public final class ArrayLoadMapper implements ko.d_2 {

   
    public final ResourceLoader loader;

    public ArrayLoadMapper(ResourceLoader loader) {
        this.loader = loader;
    }

    @Override 
    public final Object apply(Object obj) {
        // Input must be a String[]; it goes to TrackingUrlEmitter together with this mapper.
        String[] urls = (String[]) obj;
        return go.b_2.b(new TrackingUrlEmitter(this, urls)).k(ho.a_2.a());
    }
}
