package com.open.smart.ai.iap.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.feedback.ui.DiscountDialogFragment2
import app.paywall.di.PaywallModules
import app.paywall.di.PaywallViewModel
import com.open.smart.ai.chatbot.R
import config.ConfigSource
import di.appModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import purchase.PurchaseFragment

/**
 * The paywall activity as the app opens it, with the app's Koin modules; billing answers unpaid.
 * Remote config is the outside service here: a local source with no values stands in for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseActivityTest {
    private object NoConfig : ConfigSource {
        override fun getLong(key: String): Long? = null
        override fun getBoolean(key: String): Boolean? = null
        override fun getString(key: String): String? = null
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        startKoin {
            androidContext(app)
            modules(appModule, PaywallModules.paywallModule, module { factory<ConfigSource> { NoConfig } })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun open(block: (PurchaseActivity, PurchaseFragment) -> Unit) {
        Robolectric.buildActivity(PurchaseActivity::class.java, PurchaseActivity.newIntent(app, "settings")).setup().use {
            ShadowLooper.idleMainLooper()
            val activity = it.get()
            block(activity, activity.supportFragmentManager.findFragmentById(R.id.purchaseContainer) as PurchaseFragment)
        }
    }

    @Test
    fun showsThePlansAndAPurchaseEndsUnpaid() = open { activity, fragment ->
        val binding = fragment.binding!!
        assertEquals("settings", fragment.source)
        assertEquals(app.getString(R.string.plan_price_weekly), binding.tvFirstItem.text.toString())
        assertEquals(app.getString(R.string.plan_price_yearly), binding.tvHighlightItem.text.toString())
        assertEquals(app.getString(R.string.start_trial), binding.txtBtnConfirm.text.toString())

        binding.btnConfirm.performClick()
        ShadowLooper.idleMainLooper()
        val viewModel = fragment.purchaseViewModel as PaywallViewModel
        assertEquals("aichat_sub_weekly", viewModel.currencyCode)
        assertFalse(viewModel.loading.value!!)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun closeOffersTheDiscountAndItsCloseLeavesThePaywall() = open { activity, fragment ->
        fragment.binding!!.ivClose.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DiscountDialogFragment2>().single()
        assertEquals("settings", dialog.source)
        assertEquals("5", dialog.binding!!.numberDiscount1.text.toString())

        dialog.binding!!.buttonClose.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
