// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient:billing is not served
// here; it reaches the app through the billing stand-in's QProduct.getSkuDetail()). Reads a
// product's details from its JSON, with only the getters the app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    /** The formatted price, e.g. "$9.99". */
    public String getPrice() {
        return json.optString("price");
    }

    /** The price before any introductory offer; the price itself where there is none. */
    public String getOriginalPrice() {
        return json.has("original_price") ? json.optString("original_price") : getPrice();
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }
}
