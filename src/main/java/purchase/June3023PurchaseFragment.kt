/*
 * Shows a subscription paywall, fills in prices from the product list of an activity-scoped
 * PaywallViewModel, and logs analytics events for each step. onCreate reads the entry source,
 * onCreateView binds the layout, and onViewCreated logs the show event, observes loading and
 * products, and wires the click listeners. Plan-card clicks go through observeProducts or onClick,
 * which pick a sku from the product list by index and store it, plus a continue event name, on the
 * view model. The confirm button later logs that stored name. A source of "before_home" switches
 * most event names to their after-splash variants.
 */
package purchase

import analytics.Analytics
import app.analytics.util.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.open.smart.ai.chatbot.R
import databinding.PurchaseBinding
import app.feedback.ui.DiscountDialogFragment
import app.feedback.ui.DiscountDialogFragment2
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.paywall.di.FragmentAttacher
import app.paywall.di.PaywallViewModel
import stats.QuestionStatsRepository

class June3023PurchaseFragment : Fragment() ,View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses below assume the view still
     * exists.
     */
    internal var binding: PurchaseBinding? = null

    internal val prefs: Lazy<FragmentAttacher> = inject()

    /**
     * Scoped to the host activity, so the selected sku and event label written here stay visible
     * to anything else using the same activity's view model.
     */
    val premiumVersionViewModel by activityViewModel<PaywallViewModel>()

    val billingManager: Lazy<QuestionStatsRepository> = inject()

    /**
     * Stays empty when no arguments bundle was passed; onCreate fills it otherwise.
     */
    var source = ""


    companion object {
        const val RESULT_NONE = 0

        /**
         * Maps the plan type to an event name, where any type other than "weekly" or "monthly"
         * counts as yearly. For example, "weekly" with source "settings" logs "iap_click_weekly"
         * with from=settings and the timezone label. requireContext throws if the fragment is
         * detached.
         */
        fun logPurchaseClick(fragment: June3023PurchaseFragment, type: String) {
            if (fragment.source != "before_home") {
                AnalyticsLogger.logEvent(
                    fragment.requireContext(),
                    when (type) {
                        "weekly" -> {
                            "iap_click_weekly"
                        }

                        "monthly" -> {
                            "iap_click_mothly"
                        }

                        else -> {
                            "iap_click_yearly"
                        }
                    },
                    mapOf(
                        "from" to fragment.source,
                        "country" to PaywallViewModel.timezoneLabel
                    )
                )
            } else {
                // After-splash events carry no parameter map, so neither source nor country is
                // sent.
                AnalyticsLogger.logEvent(
                    fragment.requireContext(), when (type) {
                        "weekly" -> {
                            "iap_after_splash_click_weekly"
                        }

                        "monthly" -> {
                            "iap_after_splash_click_monthly"
                        }

                        else -> {
                            "iap_after_splash_click_yearly"
                        }
                    },
                    null
                )
            }
        }
    }

    /**
     * Each call adds another observer on products, and it fires whenever the list emits. It marks
     * the highlight card as selected and overwrites the confirm text with btnLabel.
     */
    private fun observeProducts(pack: String, btnLabel: String) {
        premiumVersionViewModel.products.observe(viewLifecycleOwner) { qProductList ->
            val firstItem = qProductList.getOrNull(0)?.skuDetail
            val highlightItem = qProductList.getOrNull(1)?.skuDetail
            val thirdItem = qProductList.getOrNull(2)?.skuDetail

            // Chooses by position: "aichat_sub_yearly" takes index 2 and "aichat_sub_monthly"
            // takes index 1. Any other value, including the userLocale passed from onViewCreated,
            // takes index 0. A list shorter than the index gives null, which is stored as "".
            val currencyCode = when (pack) {
                "aichat_sub_yearly" -> thirdItem?.sku
                "aichat_sub_monthly" -> highlightItem?.sku
                else -> firstItem?.sku
            }

            premiumVersionViewModel.currencyCode = currencyCode ?: ""
            // This string is used as an event name: the btnConfirm listener logs whatever
            // priceLabel holds at tap time.
            premiumVersionViewModel.priceLabel =
                if (source != "before_home") "iap_click_continue" else "iap_after_splash_click_continue"


            binding!!.apply {
                llFirstItem.setBackgroundResource(R.drawable.shape_rec_trans_white_rounded_corner_unselected)
                llHighlightItem.setBackgroundResource(R.drawable.shape_rec_green_grad_round_corner_selected)
                txtBtnConfirm.text = btnLabel
            }
        }
    }

    /**
     * The branch runs inside a products observer, so it acts once the list is available and again
     * on each later emission while the view lives.
     */
    override fun onClick(it: View?) {
        premiumVersionViewModel.products.observe(viewLifecycleOwner) { qProductList ->
            when (it?.id) {
                R.id.llFirstItem, R.id.iconSelectFirstItem -> {
                    logPurchaseClick(this@June3023PurchaseFragment, "yearly")
                    premiumVersionViewModel.userLocale
                    // The first card stores the sku at index 2 and swaps the selected and
                    // unselected backgrounds relative to observeProducts.
                    val thirdItem = qProductList.getOrNull(2)?.skuDetail
                    premiumVersionViewModel.currencyCode = thirdItem?.sku ?: ""
                    premiumVersionViewModel.priceLabel =
                        if (source != "before_home") "iap_click_continue" else "iap_after_splash_click_continue"

                    binding!!.apply {
                        llFirstItem.setBackgroundResource(R.drawable.shape_rec_green_grad_round_corner_selected)
                        llHighlightItem.setBackgroundResource(R.drawable.shape_rec_trans_white_rounded_corner_unselected)
                        txtBtnConfirm.text = getString(R.string.start_subscribe)
                    }
                }

                R.id.buttonContinue -> {
                    AnalyticsLogger.logEvent(
                        this@June3023PurchaseFragment.requireContext(),
                        "iap_success_click_continue",
                        null
                    )
                    // Leaves only this observer callback when the fragment has no activity, so no
                    // result is set.
                    val actv = activity ?: return@observe
                    actv.setResult(Activity.RESULT_OK)
                    actv.finish()
                }

                R.id.ivClose -> {
                    premiumVersionViewModel.currencyCode = ""
                    if (source != "before_home") AnalyticsLogger.logEvent(
                        this@June3023PurchaseFragment.requireContext(),
                        "iap_click_x",
                        null
                    ) else AnalyticsLogger.logEvent(
                        this@June3023PurchaseFragment.requireContext(),
                        "iap_after_splash_click_x",
                        null
                    )
                    activity?.let { its ->
                        val fm = its.supportFragmentManager
                        // The nullable result is read with a fallback, so a missing value picks
                        // the first dialog.
                        val show_dialog =
                            premiumVersionViewModel.analyticsRepository.preferences.getBoolean("test_dialog_disscount")
                        if (show_dialog ?: true) {
                            val bs =
                                DiscountDialogFragment().apply {
                                    arguments = Bundle().apply {
                                        putString(
                                            "source",
                                            source
                                        )
                                    }
                                }
                            bs.show(fm, null)
                        } else {
                            // Gets source through newInstance, whereas the other dialog gets it in
                            // an arguments bundle.
                            val bs =
                                DiscountDialogFragment2.newInstance(source = source)
                            bs.show(fm, null)
                        }


                    }

                }

                R.id.buttonSubscription -> {
                    activity?.let {
                        // startActivity throws ActivityNotFoundException when no app can handle
                        // the view intent; it is caught and printed here.
                        try {
                            val i = Intent(Intent.ACTION_VIEW)
                            // Opens the store's subscription-management page for this app's own
                            // package name.
                            val s = String.format(
                                "https://play.google.com/store/account/subscriptions?package=%s", it.packageName
                            )
                            i.data = Uri.parse(s)
                            it.startActivity(i)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A bundle without the key yields "unknown", which is treated like any source other
            // than "before_home".
            source = getString("EXTRA_SOURCE") ?: "unknown"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_june3023_purchase, container, false)
        // Binds to the already inflated view, so the layout resource and the binding class must
        // describe the same views.
        binding = PurchaseBinding.bind(view)
        return view
    }

    /**
     * Runs on the UI thread once the user is premium (PremiumStateLambda). Nothing in the tree
     * shows more of it: PurchaseFragment's twin, PremiumStateHandler, runs an empty block there.
     */
    fun renderPremiumState() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not keep a destroyed view tree alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (source != "before_home") {
            AnalyticsLogger.logEvent(
                requireContext(), "iap_show",
                mapOf(
                    "from" to source,
                    "country" to PaywallViewModel.timezoneLabel
                )
            )
        } else {
            AnalyticsLogger.logEvent(
                requireContext(), "iap_after_splash_show", null
            )
            // Runs the counter update in a coroutine tied to the fragment's lifecycle. The count
            // is raised only for after-splash shows.
            lifecycleScope.launch {
                billingManager.value.incrementIapAfterSplashCount()
            }
        }
        // While loading is true, the shimmer is visible and animating; false hides it and stops
        // the animation.
        premiumVersionViewModel.loading.observe(viewLifecycleOwner) {
            binding?.shimmerFrame?.apply {
                if (it) {
                    visibility = View.VISIBLE
                    startShimmer()
                } else {
                    visibility = View.GONE
                    stopShimmer()
                }
            }
        }

        // Fills price texts from the first three products. Missing entries leave null text.
        premiumVersionViewModel.products.observe(viewLifecycleOwner) {
            val firstItem = it.getOrNull(0)?.skuDetail
            val highlightItem = it.getOrNull(1)?.skuDetail
            val thirdItem = it.getOrNull(2)?.skuDetail

            binding?.apply {
                tvFirstItem.text = firstItem?.originalPrice
                // The free-trial layout applies only when the pack id is "pack_4". It strikes
                // through the first and highlight original prices.
                if (premiumVersionViewModel.isFreeTrial && premiumVersionViewModel.getPackIapId() == "pack_4") {
                    tvPromotionNew.text = "${thirdItem?.price}"
                    tvHighlightRealPrice.text = getString(R.string.sub_first_price)
                    val lineThroughFirstPrice = firstItem?.price
                    val lineThroughHighPrice = highlightItem?.price
                    tvFirstItem.paintFlags = tvFirstItem.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    tvHighlightOriginalPrice.paintFlags =
                        tvHighlightOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    tvFirstItem.text = lineThroughFirstPrice.toString()
                    tvHighlightOriginalPrice.text = lineThroughHighPrice.toString()
                } else {
                    tvPromotionNew.text = "${thirdItem?.price}"
                    tvHighlightRealPrice.text = highlightItem?.price
                }
                // Runs after both branches, so in the trial case it replaces the text set above
                // while the strike-through flag stays.
                tvHighlightOriginalPrice.text = highlightItem?.originalPrice
            }
        }
        val configuration = resources.configuration
        val currentLanguage = configuration.locales[0]

        binding!!.apply {
            tvTermConditionWithCompose.apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, matching
                // the fragment's view lifecycle rather than the fragment's.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    PaywallComposables.paywallContent()
                }
            }
            ivClose.setOnClickListener(this@June3023PurchaseFragment)
            llFirstItem.setOnClickListener(this@June3023PurchaseFragment)
            // This value is matched against sku names inside observeProducts.
            val pack = premiumVersionViewModel.userLocale
            val btnText = if (premiumVersionViewModel.isFreeTrial && premiumVersionViewModel.getPackIapId() == "pack_4") {
                getString(R.string.start_trial)
            } else {
                getString(R.string.start_subscribe)
            }
            // Sets the first-run selection and confirm text once products emit.
            observeProducts(pack, btnText)

            val selectPlan: (String) -> Unit = { type ->
                logPurchaseClick(this@June3023PurchaseFragment, type)
            }
            if (premiumVersionViewModel.isFreeTrial && premiumVersionViewModel.getPackIapId() == "pack_4") {
                // Shown only until products emit, when the observer registered above sets the text
                // to btnText.
                txtBtnConfirm.text = getString(R.string.action_continue)
                llHighlightItem.setOnClickListener {
                    selectPlan("monthly")
                    observeProducts("aichat_sub_monthly", getString(R.string.action_continue))
                }
            } else {
                llHighlightItem.setOnClickListener {
                    selectPlan("monthly")
                    observeProducts("aichat_sub_monthly", getString(R.string.start_subscribe))
                }
            }
            viewPremium.setOnClickListener(this@June3023PurchaseFragment)
            // Logs only the event name that the last plan selection stored in priceLabel.
            btnConfirm.setOnClickListener {
                AnalyticsLogger.logEvent(this@June3023PurchaseFragment.requireContext(), premiumVersionViewModel.priceLabel, null)
            }

        }
        Analytics.handleOnBackPressed(this) {}

        // The close button only appears after a delay
        Handler().postDelayed({
            // The safe call matters because the view may be destroyed within the 5000 ms before
            // this runs.
            binding?.ivClose?.visibility = View.VISIBLE
        }, 5000)
    }
}
