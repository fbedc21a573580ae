/*
 * Holds the paywall screen's state: the product list and the chosen and purchased products, each
 * fed by a Qonversion offerings request started at construction, plus a loading flag and the
 * free-question count kept in AppStorage. consumeQuestion and addQuestions both rewrite the stored
 * used-up count and then push the new remaining count into storage.remainingQuestions, which
 * subscriptionLiveData relays to observers.
 */
package app.paywall.di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.products.QProduct
import an.AnalyticsRepository
import an.AppStorage
import an.SecondaryRepository
import an.SettingsRepository
import java.util.TimeZone
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.asStateFlow

class PaywallViewModel(
    private val storage: AppStorage,
    private val secondaryRepository: SecondaryRepository,
    private val settingsRepository: SettingsRepository,
    val analyticsRepository: AnalyticsRepository
) : ViewModel() {
    private val _loading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = _loading

    private val _products = MutableLiveData<List<QProduct>>(listOf())
    val products: MutableLiveData<List<QProduct>> = _products

    private val _selectedProduct = MutableLiveData<QProduct?>(null)
    val selectedProduct: MutableLiveData<QProduct?> = _selectedProduct

    private val _purchasedProductId = MutableLiveData<QProduct?>(null)
    val purchasedProduct: MutableLiveData<QProduct?> = _purchasedProductId

    var priceLabel: String = ""
    var currencyCode = ""
    val countryCode = ""

    init {
        Qonversion.shared.offerings(QProductsRequest({}, this) {
            _products.value = it
        })

        Qonversion.shared.offerings(SingleProductRequest({}) {
            _selectedProduct.value = it
        })

        Qonversion.shared.offerings(PurchaseProductRequest({}) {
            _purchasedProductId.value = it
        })
    }

    fun markLoading() {
        _loading.value = true
    }

    // Counts one more used question and publishes how many are left.
    fun consumeQuestion() {
        // questionCount gives how many are left; at zero or below, nothing is recorded or
        // published.
        val diff = storage.questionCount()

        if (diff > 0) {
            val usedUpCount = storage.prefs.getInt("PREF_CONSUME_QUESTION", 0) + 1
            // Example: limit 10 and a stored used count of 3 give usedUpCount 4 and difference 6,
            // so 4 is saved and 6 published.
            val difference = storage.questionLimit() - usedUpCount
            // Clamped so a used count beyond the limit publishes 0, never a negative number.
            val toSet = if (difference > 0) difference else 0
            storage.prefs.edit().putInt(
                "PREF_CONSUME_QUESTION",
                usedUpCount
            ).apply()

            // Set after the edit is applied; apply updates the in-memory prefs at once and writes
            // to disk later.
            storage.remainingQuestions.value = toSet
        }
    }

    // Adds count free questions (a claimed daily reward) to those left and publishes the new count.
    fun addQuestions(count: Int) {
        // Example: 2 left, count 3 and limit 10 give remaining 5 and a stored used count of 5;
        // remaining is not capped at the limit.
        val remaining = storage.questionCount() + count
        // The used-up count is stored as the limit minus what is left, so it may go below zero.
        storage.prefs.edit().putInt(
            "PREF_CONSUME_QUESTION",
            storage.questionLimit() - remaining
        ).apply()

        storage.remainingQuestions.value = remaining
    }

    fun getPackIapId(): String {
        // A null lookup becomes an empty string, so absent and empty values both fall back to
        // pack_1.
        val packIap = secondaryRepository.preferences.getString("pack_iap") ?: ""
        return packIap.ifEmpty {
            "pack_1"
        }
    }

    // One LiveData for the view model: a new one on each read started its observers at 0 again.
    val subscriptionLiveData = storage.remainingQuestions.asStateFlow().asLiveData(EmptyCoroutineContext, 5000)

    val userLocale: String
        get() = settingsRepository.locale()


    val isFreeTrial: Boolean
        get() = analyticsRepository.preferences
            .getBoolean("free_trial") ?: false

    companion object {
        /**
         * Recomputed on each read as the short standard-time zone name, a space, then the zone id,
         * such as CET Europe/Berlin.
         */
        val timezoneLabel: String
            get() = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + " " + TimeZone.getDefault()
                .id
    }
}
