package com.fenreria.sdk;

public final class ReportSubscriber implements go.c_2<String> {
    public final String key;
    public final ReportMapper reportMapper;

    public ReportSubscriber(ReportMapper reportMapper, String str) {
        this.reportMapper = reportMapper;
        this.key = str;
    }

    @Override
    public final void a(po.c_2.a_2 emitter) {
        // The key is recorded as an asset in the loader's result before it is emitted. The source
        // emits one value, then completes.
        ResourceResult.Asset requestAsset = new ResourceResult.Asset();
        String str = this.key;
        requestAsset.setUrl(str);
        this.reportMapper.loader.result.addResource(requestAsset);
        emitter.e(str);
        emitter.c();
    }
}
