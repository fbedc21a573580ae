// Stand-in for the Qonversion billing SDK's entry point (io.qonversion.android.sdk is not served
// here). It answers unpaid: no entitlement is active, the offerings come from a local catalogue
// (UnpaidQonversion) and every purchase ends cancelled. Only a test's own call to
// QonversionTestHook can make it grant an entitlement. Members: those the app calls.
package com.qonversion.android.sdk

import android.app.Activity
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback

interface Qonversion {
    fun offerings(callback: QonversionOfferingsCallback)

    fun purchase(context: Activity, product: QProduct, callback: QonversionEntitlementsCallback)

    fun checkEntitlements(callback: QonversionEntitlementsCallback)

    fun restore(callback: QonversionEntitlementsCallback)

    companion object {
        @get:JvmStatic
        @get:JvmName("getSharedInstance")
        val shared: Qonversion = UnpaidQonversion
    }
}
