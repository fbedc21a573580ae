// Part of the Qonversion stand-in (the SDK is not served here): the unpaid billing service and its
// local product catalogue. Callbacks arrive on the main thread, after the call returns.
package com.qonversion.android.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.SkuDetails
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.QonversionErrorCode
import com.qonversion.android.sdk.dto.offerings.QOffering
import com.qonversion.android.sdk.dto.offerings.QOfferings
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback

/**
 * Answers from memory without any network call, where the SDK asks its servers and Google Play.
 */
internal object UnpaidQonversion : Qonversion {
    private fun onMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun product(id: String, price: String, micros: Long, period: String) = QProduct(
        id, SkuDetails(
            """{"productId":"$id","type":"subs","price":"$price","price_amount_micros":$micros,""" +
                """"price_currency_code":"USD","subscriptionPeriod":"$period"}"""
        )
    )

    /** The plans the app names: weekly, monthly and yearly in that order, and the discount plan. */
    private val catalogue: QOfferings by lazy {
        val plans = listOf(
            product("aichat_sub_weekly", "$4.99", 4_990_000, "P1W"),
            product("aichat_sub_monthly", "$9.99", 9_990_000, "P1M"),
            product("aichat_sub_yearly", "$39.99", 39_990_000, "P1Y"),
        )
        val standard = QOffering("pack_1", plans)
        val trial = QOffering("pack_4", plans)
        val discount = QOffering("discount", listOf(product("aichat_sub_monthly_flash", "$4.99", 4_990_000, "P1M")))
        QOfferings(standard, listOf(standard, trial, discount))
    }

    /** Empty unless a test granted entitlements through QonversionTestHook. */
    private fun entitlements(): Map<String, QEntitlement> =
        QonversionTestHook.granted().associateWith { QEntitlement(true) }

    override fun offerings(callback: QonversionOfferingsCallback) {
        onMainThread { callback.onSuccess(catalogue) }
    }

    /**
     * The activity goes unused and no purchase screen opens, unlike the SDK, which starts Google
     * Play's billing flow from it.
     */
    override fun purchase(context: Activity, product: QProduct, callback: QonversionEntitlementsCallback) {
        QonversionTestHook.purchaseStarted(product.qonversionID)
        val entitlements = entitlements()
        onMainThread {
            if (entitlements.isEmpty()) {
                callback.onError(
                    QonversionError(QonversionErrorCode.CanceledPurchase, "No billing service here: ${product.qonversionID} was not bought")
                )
            } else {
                callback.onSuccess(entitlements)
            }
        }
    }

    override fun checkEntitlements(callback: QonversionEntitlementsCallback) {
        val entitlements = entitlements()
        onMainThread { callback.onSuccess(entitlements) }
    }

    override fun restore(callback: QonversionEntitlementsCallback) {
        val entitlements = entitlements()
        onMainThread { callback.onSuccess(entitlements) }
    }
}
