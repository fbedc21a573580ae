package com.fenreria.sdk;

public final class ReportMapper implements ko.d_2 {
    public final ResourceLoader loader;

    public ReportMapper(ResourceLoader resourceLoader) {
        this.loader = resourceLoader;
    }

    @Override
    public final Object apply(Object obj) { 
        // Each string becomes its own ReportSubscriber source, sharing this mapper's loader.
        return go.b_2.b(new ReportSubscriber(this, (String) obj)).k(ho.a_2.a());
    }
}
