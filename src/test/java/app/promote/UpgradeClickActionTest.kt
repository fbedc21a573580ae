/*
 * Runs the upgrade click action for the paywall's purchased product against the Qonversion test
 * hook, then checks the view model's loading flag and the price state it leaves behind. With no
 * entitlement granted, loading stays off and the price stays empty. With the entitlement granted
 * first, loading turns on and the price state holds the weekly product's id. The view model is
 * built over a config that answers nothing, and the hook's grants are revoked after each test.
 */
package app.promote

import an.AnalyticsRepository
import an.AppStorage
import an.PrimaryRepository
import an.SecondaryRepository
import an.SettingsRepository
import android.app.Activity
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.paywall.di.PaywallViewModel
import com.qonversion.android.sdk.QonversionTestHook
import config.ConfigSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeClickActionTest {
    /**
     * Answers null for every key, so the repositories get no configured values at all.
     */
    private object NoConfig : ConfigSource {
        override fun getLong(key: String): Long? = null
        override fun getBoolean(key: String): Boolean? = null
        override fun getString(key: String): String? = null
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val viewModel = PaywallViewModel(
        AppStorage(activity.application, PrimaryRepository(NoConfig)), SecondaryRepository(NoConfig),
        SettingsRepository(NoConfig), AnalyticsRepository(NoConfig)
    ).also { ShadowLooper.idleMainLooper() }
    private val price = mutableStateOf("")

    private fun buyFirstProduct() {
        // The action is invoked directly; draining the main looper afterwards lets any callbacks
        // it queued there finish before the assertions.
        UpgradeClickAction(activity, mutableStateOf(viewModel.purchasedProduct.value), activity, viewModel, price)()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Revoking after each test keeps a grant made in one test from carrying into the next through
     * the hook.
     */
    @After
    fun revoke() = QonversionTestHook.revokeAllForTest()

    @Test
    fun purchaseEndsUnpaidAndPremiumStaysOff() {
        buyFirstProduct()
        assertFalse(viewModel.loading.value!!)
        assertEquals("", price.value)
    }

    @Test
    fun grantedEntitlementMarksThePurchase() {
        QonversionTestHook.grantEntitlementForTest("android_ai_entitle")
        buyFirstProduct()
        assertTrue(viewModel.loading.value!!)
        assertEquals("aichat_sub_weekly", price.value)
    }
}
