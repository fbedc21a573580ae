// Part of the Qonversion stand-in (the SDK is not served here), for tests only: the one way to make
// the stand-in report an active entitlement (e.g. "android_ai_entitle"). The app never calls it.
package com.qonversion.android.sdk

object QonversionTestHook {
    private val granted = linkedSetOf<String>()

    /** From now on checks, restores and purchases report this entitlement as active. */
    @JvmStatic
    @Synchronized
    fun grantEntitlementForTest(entitlementId: String) {
        granted += entitlementId
    }

    /** Back to unpaid. */
    @JvmStatic
    @Synchronized
    fun revokeAllForTest() {
        granted.clear()
    }

    @Synchronized
    internal fun granted(): Set<String> = granted.toSet()
}
