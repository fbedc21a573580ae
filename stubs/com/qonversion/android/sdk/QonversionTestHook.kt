// Part of the Qonversion stand-in (the SDK is not served here), for tests only: the one way to make
// the stand-in report an active entitlement (e.g. "android_ai_entitle"), and the products whose
// purchase the app started. The app never calls it.
package com.qonversion.android.sdk

object QonversionTestHook {
    private val granted = linkedSetOf<String>()
    private val purchases = mutableListOf<String>()

    /** From now on checks, restores and purchases report this entitlement as active. */
    @JvmStatic
    @Synchronized
    fun grantEntitlementForTest(entitlementId: String) {
        granted += entitlementId
    }

    /** Back to unpaid, with no purchase started. */
    @JvmStatic
    @Synchronized
    fun revokeAllForTest() {
        granted.clear()
        purchases.clear()
    }

    /** The products whose purchase the app started (Qonversion ids), oldest first. */
    @JvmStatic
    @Synchronized
    fun purchasesForTest(): List<String> = purchases.toList()

    @Synchronized
    internal fun purchaseStarted(productId: String) {
        purchases += productId
    }

    @Synchronized
    internal fun granted(): Set<String> = granted.toSet()
}
