/*
 * On subscription, sets the key as the url of a new OfflineConfig.AssetConfig and passes it to
 * addResource on the loader's result. It then emits the key and completes, so the resource is
 * added before anything downstream sees the key.
 */
package com.fenreria.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ReportSubscriber implements ObservableOnSubscribe<String> {
    public final String key;
    public final ReportMapper reportMapper;

    public ReportSubscriber(ReportMapper reportMapper, String str) {
        this.reportMapper = reportMapper;
        this.key = str;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        OfflineConfig.AssetConfig requestAsset = new OfflineConfig.AssetConfig();
        String str = this.key;
        requestAsset.setUrl(str);
        this.reportMapper.loader.result.addResource(requestAsset);
        emitter.onNext(str);
        emitter.onComplete();
    }
}
