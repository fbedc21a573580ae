// Stand-in for the Qonversion SDK's QProduct (io.qonversion.android.sdk is not served here): a
// product of the stand-in's local catalogue with its store details.
package com.qonversion.android.sdk.dto.products;

import com.android.billingclient.api.SkuDetails;

public final class QProduct {
    private final String qonversionID;
    private final SkuDetails skuDetail;

    public QProduct(String qonversionID, SkuDetails skuDetail) {
        this.qonversionID = qonversionID;
        this.skuDetail = skuDetail;
    }

    public String getQonversionID() {
        return qonversionID;
    }

    public SkuDetails getSkuDetail() {
        return skuDetail;
    }
}
