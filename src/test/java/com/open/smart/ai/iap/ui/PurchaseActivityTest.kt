/*
 * Launches the app from its launcher intent as a free user and drives the PurchaseActivity it
 * starts for a result. It checks plan prices, the product ids recorded by the billing library's
 * test hook, both discount dialogs, and the premium path that starts from a theme preview. A local
 * SlackServer is started with each test instance, and its URL goes into a system property before
 * each test, so messages the app posts can be read back. Helpers inherited from LaunchedApp drive
 * the launch. startedForResult turns the request Robolectric recorded into a live PurchaseActivity
 * scenario.
 */
package com.open.smart.ai.iap.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.adconfig.AdConfigManager
import app.feedback.ui.DiscountDialogFragment
import app.feedback.ui.DiscountDialogFragment2
import androidx.test.core.app.ApplicationProvider
import com.open.chat.gbt.ai.LaunchedApp
import com.open.smart.ai.chatbot.R
import com.qonversion.android.sdk.QonversionTestHook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import purchase.PurchaseFragment
import screens.awaitOnMain
import stubs.server.SlackServer

/** The paywall as the app opens it, for a free user; the billing stand-in answers unpaid unless a test grants. */
@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest : LaunchedApp() {
    /**
     * JUnit creates a new instance per test, so each test gets its own server, which is stopped
     * after that test.
     */
    private val slack = SlackServer().start()

    @Before
    fun slackStandIn() {
        System.setProperty("slack.api.baseUrl", slack.url())
    }

    @After
    fun stopSlack() = slack.stop()

    /** The activity the app started for a result, started as Android would; its result is the test's to read. */
    private fun startedForResult(app: ActivityScenario<Activity>): Pair<Intent, ActivityScenario<PurchaseActivity>> {
        var intent: Intent? = null
        // Robolectric records startActivityForResult instead of launching the activity. The loop
        // idles until that record appears, reading it through the app's current activity.
        // nextStartedActivityForResult removes the entry it returns, so a later call sees only a
        // later request.
        idleUntil { app.onActivity { intent = shadowOf(it).nextStartedActivityForResult?.intent }; intent != null }
        val started = intent!!
        // Launching for a result keeps the paywall's result code readable through scenario.result.
        // A second of idling follows before the scenario is handed back.
        return started to ActivityScenario.launchActivityForResult<PurchaseActivity>(started).also { idleOneSecond() }
    }

    /** Onboarding's "Get started" opens the paywall before home. */
    private fun paywallBeforeHome(app: ActivityScenario<Activity>): ActivityScenario<PurchaseActivity> {
        waitFor("Get started")
        compose.onNodeWithText("Get started").performClick()
        // onboarding's end is stored on a thread of its own
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Get started")).fetchSemanticsNodes().isEmpty() }
        // Only the started paywall is needed here; the intent is dropped.
        return startedForResult(app).second
    }

    /**
     * Finds the PurchaseFragment hosted in purchaseContainer; the cast fails the test if anything
     * else is there.
     */
    private fun ActivityScenario<PurchaseActivity>.onPaywall(block: (PurchaseFragment) -> Unit) =
        onActivity { block(it.supportFragmentManager.findFragmentById(R.id.purchaseContainer) as PurchaseFragment) }

    @Test
    fun eachPlanShowsItsPriceAndBuysThatPlanUnpaid() {
        ActivityScenario.launch<Activity>(launcher()).use { app ->
            paywallBeforeHome(app).use { paywall ->
                paywall.onPaywall { fragment ->
                    val shown = fragment.binding!!
                    // Each triple holds a plan's clickable row, its label and its price text, in
                    // on-screen order.
                    val slots = listOf(
                        Triple(shown.llFirstItem, shown.labelFirstItem, shown.tvFirstItem),
                        Triple(shown.llSecondItem, shown.labelSecondItem, shown.tvSecondItem),
                        Triple(shown.llHighlightItem, shown.labelHighlightItem, shown.tvHighlightItem),
                    )
                    // Label and price are joined per slot, for example "Weekly" and "$4.99 / week"
                    // give "Weekly $4.99 / week".
                    assertEquals(
                        listOf("Weekly $4.99 / week", "Monthly $9.99 / month", "Yearly $39.99 / year"),
                        slots.map { (_, label, price) -> "${label.text} ${price.text}" },
                    )
                    // free_trial is off in the shipped settings
                    assertEquals("Subscribe", shown.txtBtnConfirm.text.toString())
                    // Each slot is selected and then confirmed, so exactly one purchase is
                    // attempted per plan, in slot order.
                    for ((slot, _, _) in slots) {
                        slot.performClick()
                        shown.btnConfirm.performClick()
                    }
                }
                // Purchases are recorded asynchronously; waiting for all three makes the order
                // check stable.
                awaitOnMain { QonversionTestHook.purchasesForTest().size == 3 }
                assertEquals(listOf("aichat_sub_weekly", "aichat_sub_monthly", "aichat_sub_yearly"), QonversionTestHook.purchasesForTest())
                idleOneSecond()
                // After an unpaid answer, loading must be off again and the paywall must still be
                // open.
                paywall.onPaywall { assertFalse(it.purchaseViewModel.loading.value!!) }
                paywall.onActivity { assertFalse(it.isFinishing) }
            }
        }
    }

    /** A premium theme opens the paywall from its preview; bought there, it closes with RESULT_OK and the theme applies. */
    @Test
    fun premiumTurnsAdsOffAndThePaywallReturnsOkSoTheThemeApplies() {
        // ads on, as an earlier run's remote config fetch saved them, read by this process's first ad config manager
        AdConfigManager.instance = null
        // commit writes synchronously, so this JSON is saved before the launch creates the manager
        // that reads it. Its enable flag is what makes ads start out on.
        val ads = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE)
        ads.edit().putString("ad_manager", """{"configs":{"enable":true,"interval":30,"banner_interval":0},"units":{}}""").commit()
        ActivityScenario.launch<Activity>(launcher()).use { app ->
            getStarted(app)
            waitFor("Theme")
            // the pink theme's thumbnail, third in the row under the "Theme" title
            clickControl { all -> all.indices.filter { all[it].top > 360f && all[it].top < 380f }[2] }
            repeat(3) { idleOneSecond() }
            compose.onNodeWithText("Apply theme").performClick()
            // Granting the entitlement before confirming makes the billing hook answer paid for
            // this purchase only.
            QonversionTestHook.grantEntitlementForTest("android_ai_entitle")
            val (intent, paywall) = startedForResult(app)
            paywall.use {
                // The extra names the screen that opened the paywall.
                assertEquals("theme_prev", intent.getStringExtra(PurchaseActivity.EXTRA_SOURCE))
                // Ads are on before the purchase, so the later false shows that the purchase
                // turned them off.
                assertTrue(AdConfigManager.getInstance(ApplicationProvider.getApplicationContext()).isEnabled())
                paywall.onPaywall { it.binding!!.llHighlightItem.performClick(); it.binding!!.btnConfirm.performClick() }
                repeat(6) { idleOneSecond() }
                assertFalse(AdConfigManager.getInstance(ApplicationProvider.getApplicationContext()).isEnabled())
                assertEquals(Activity.RESULT_OK, paywall.result.resultCode)
                // Robolectric does not deliver activity results by itself. Handing the paywall's
                // result to the app's activity lets the theme preview see RESULT_OK.
                app.onActivity { shadowOf(it).receiveResult(intent, paywall.result.resultCode, null) }
            }
            repeat(3) { idleOneSecond() }
            waitFor("Message")
            // The yearly product id bought through the highlighted slot must appear in a message
            // received by SlackServer.
            awaitOnMain { slack.messages().any { "ID: aichat_sub_yearly" in it.text } }
        }
    }

    @Test
    fun closeOffersTheDiscountAndItsCloseLeavesThePaywall() {
        ActivityScenario.launch<Activity>(launcher()).use { app ->
            paywallBeforeHome(app).use { paywall ->
                paywall.onPaywall { it.binding!!.ivClose.performClick() }
                idleOneSecond()
                paywall.onActivity {
                    // single() fails if no DiscountDialogFragment2 is shown after close, or if
                    // more than one is.
                    val dialog = it.supportFragmentManager.fragments.filterIsInstance<DiscountDialogFragment2>().single()
                    assertEquals("before_home", dialog.source)
                    dialog.binding!!.buttonClose.performClick()
                }
                idleOneSecond()
                // Closing the discount dialog ends the paywall without a purchase, so the result
                // is RESULT_CANCELED.
                assertEquals(Activity.RESULT_CANCELED, paywall.result.resultCode)
            }
        }
    }

    @Test
    fun theFirstDiscountDialogsContinueStartsItsPurchase() {
        ActivityScenario.launch<Activity>(launcher()).use { app ->
            paywallBeforeHome(app).use { paywall ->
                val dialog = DiscountDialogFragment()
                paywall.onActivity { dialog.show(it.supportFragmentManager, null) }
                idleOneSecond()
                assertEquals("$4.99", dialog.binding!!.txtPrice.text.toString())
                dialog.binding!!.btnContinue.performClick()
                awaitOnMain { QonversionTestHook.purchasesForTest().isNotEmpty() }
                // The dialog buys its own product id, which differs from the monthly plan on the
                // paywall.
                assertEquals(listOf("aichat_sub_monthly_flash"), QonversionTestHook.purchasesForTest())
                idleOneSecond()
                // With the default unpaid answer, the dialog stays open after the purchase
                // attempt.
                assertTrue(dialog.dialog!!.isShowing)
            }
        }
    }
}
