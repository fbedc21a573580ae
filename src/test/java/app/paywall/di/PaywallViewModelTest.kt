/*
 * Exercises the paywall view model against an in-memory key/value config: which products it lists
 * and selects, and how the count of questions left falls with each consumed question and rises
 * with a claimed reward. Each test builds the storage and the three repositories over one Config
 * map and then creates the view model. It drains the main looper before reading any LiveData
 * value.
 */
package app.paywall.di

import an.AnalyticsRepository
import an.AppStorage
import an.PrimaryRepository
import an.SecondaryRepository
import an.SettingsRepository
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import config.ConfigSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaywallViewModelTest {
    /**
     * Answers each lookup from the map: a missing key gives null, and a value of another type
     * fails the cast with ClassCastException.
     */
    private class Config(private val values: Map<String, Any>) : ConfigSource {
        override fun getLong(key: String) = values[key] as Long?
        override fun getBoolean(key: String) = values[key] as Boolean?
        override fun getString(key: String) = values[key] as String?
    }

    private fun viewModel(values: Map<String, Any>): PaywallViewModel {
        val config = Config(values)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Idling the main looper right after construction runs whatever was queued on it while the
        // view model started, so the tests read settled LiveData values.
        return PaywallViewModel(
            AppStorage(app, PrimaryRepository(config)), SecondaryRepository(config),
            SettingsRepository(config), AnalyticsRepository(config)
        ).also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun listsTheOfferingOfPackIapAndTheDiscountProduct() {
        // With pack_iap set to pack_4 and the free trial on, the list is expected to hold the
        // weekly, monthly and yearly subscriptions, with the monthly flash offer selected and the
        // weekly one as the purchased product.
        val vm = viewModel(mapOf("pack_iap" to "pack_4", "free_trial" to true))
        assertEquals(
            listOf("aichat_sub_weekly", "aichat_sub_monthly", "aichat_sub_yearly"),
            vm.products.value!!.map { it.skuDetail.sku })
        assertEquals("aichat_sub_monthly_flash", vm.selectedProduct.value!!.qonversionID)
        assertEquals("aichat_sub_weekly", vm.purchasedProduct.value!!.qonversionID)
        assertEquals("pack_4", vm.getPackIapId())
        assertFalse(vm.loading.value!!)
    }

    @Test
    fun consumedQuestionsCountDownToZero() {
        val vm = viewModel(mapOf("question_limit" to 2L))
        // observeForever keeps the LiveData active without a lifecycle owner, so its value stays
        // current as questions are consumed.
        val left = vm.subscriptionLiveData.also { it.observeForever {} }
        assertEquals(2, left.value)
        vm.consumeQuestion()
        assertEquals(1, left.value)
        // From a limit of 2, three consumes are expected to give 1, then 0, then 0 again: the
        // count stops at zero instead of going negative.
        vm.consumeQuestion()
        vm.consumeQuestion()
        assertEquals(0, left.value)
    }

    @Test
    fun claimedRewardAddsToTheCreditsLeftAndIsKept() {
        val vm = viewModel(mapOf("question_limit" to 2L))
        val left = vm.subscriptionLiveData.also { it.observeForever {} }
        vm.consumeQuestion()
        vm.consumeQuestion()
        // Two consumes take the count from 2 to 0, so the reward of 3 is expected to leave exactly
        // 3.
        vm.addQuestions(3)
        assertEquals(3, left.value)
        // A new storage reads the same count back from the preferences.
        assertEquals(3, viewModel(mapOf("question_limit" to 2L)).subscriptionLiveData.also { it.observeForever {} }.value)
    }
}
