/*
 * Shows a subscription paywall with three plan slots, backed by a PaywallViewModel shared with the
 * host activity, and reports views and taps to analytics. onCreate reads the entry source,
 * onCreateView inflates the layout and checks each view it needs before building a
 * PurchaseBinding, and onViewCreated logs the show event, observes the model's loading and
 * products LiveData and wires the click handlers. Plan taps go through onClick or
 * bindProductPrices, which store the chosen product's sku and an event name in the model and
 * repaint which slot is selected. A source of "before_home" switches every event to its
 * after-splash variant. binding exists only between onCreateView and onDestroyView, and the
 * observers are tied to viewLifecycleOwner so they stop with the view.
 */
@file:OptIn(KoinInternalApi::class)

package purchase

import stats.QuestionStatsRepository
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.feedback.ui.DiscountDialogFragment2
import app.paywall.di.FragmentAttacher
import app.paywall.di.PaywallViewModel
import listeners.ClickListener
import bn.PurchaseBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.open.smart.ai.chatbot.R
import analytics.Analytics
import app.analytics.util.AnalyticsLogger
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import tb.PremiumLayoutBinding

/**
 * Acts as the shared View.OnClickListener for the close icon, the subscription button, the premium
 * view and the first and second plan slots; the highlight slot and the confirm button get their
 * own listeners.
 */
class PurchaseFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that uses binding!! must run only
     * while the view exists.
     */
    var binding: PurchaseBinding? = null
    /**
     * The Koin lookup is deferred until value is first read, and resolves from this fragment's
     * scope with no qualifier or parameters.
     */
    internal val configManager: Lazy<FragmentAttacher> = lazy {
        getKoinScope().get(FragmentAttacher::class, null, null)
    }

    /**
     * Resolved against the activity's ViewModelStore, so the same instance is shared with the
     * activity and outlives this fragment's view; fields written here, such as currencyCode and
     * priceLabel, persist across view recreation. LazyThreadSafetyMode.NONE does no locking, so
     * read it only on the main thread.
     */
    val purchaseViewModel: PaywallViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = requireActivity().viewModelStore
        val extras = this.defaultViewModelCreationExtras
        val akoin = getKoinScope()
        resolveViewModel(PaywallViewModel::class, store, extras = extras, scope = akoin)
    }

    /**
     * Same deferred Koin lookup as configManager; first read when the paywall is shown from
     * "before_home".
     */
    internal val billingRepository: Lazy<QuestionStatsRepository> = lazy {
        getKoinScope().get(QuestionStatsRepository::class, null, null)
    }

    /**
     * Stays empty if the fragment has no arguments, and becomes "unknown" if arguments exist
     * without EXTRA_SOURCE; "before_home" selects the after-splash event names everywhere.
     */
    var source: String = ""

    companion object {
        /**
         * Any packageType other than "weekly" or "monthly" logs the yearly event. Example:
         * "weekly" with source "settings" logs iap_click_weekly with from and country parameters,
         * while with source "before_home" it logs iap_after_splash_click_weekly with no
         * parameters.
         */
        fun logPurchaseClick(fragment: PurchaseFragment, packageType: String) {
            val purchaseFrom = fragment.source
            if (purchaseFrom != "before_home") {
                val eventName = when (packageType) {
                    "weekly" -> "iap_click_weekly"
                    "monthly" -> "iap_click_mothly"
                    else -> "iap_click_yearly"
                }
                AnalyticsLogger.logEvent(
                    fragment.requireContext(), eventName, mapOf(
                        "from" to purchaseFrom,
                        "country" to PaywallViewModel.timezoneLabel
                    )
                )
            } else {
                val eventName = when (packageType) {
                    "weekly" -> "iap_after_splash_click_weekly"
                    "monthly" -> "iap_after_splash_click_monthly"
                    else -> "iap_after_splash_click_yearly"
                }
                AnalyticsLogger.logEvent(fragment.requireContext(), eventName, null)
            }
        }
    }

    /**
     * The property purchaseViewModel already compiles to a JVM getter named getPurchaseViewModel,
     * so this function is renamed on the JVM to avoid a clashing signature.
     */
    @JvmName("purchaseViewModelOf")
    private fun getPurchaseViewModel(): PaywallViewModel = purchaseViewModel

    /**
     * Builds the exception thrown by onCreateView when a lookup returns null, naming the full
     * resource name of the missing id.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    /**
     * Selects the highlight slot. The work runs inside a products observer, so it happens when
     * products has a value and again on every later value while the view lives; each call
     * registers one more observer.
     */
    private fun bindProductPrices(productId: String, priceLabel: String) {
        getPurchaseViewModel().products.observe(viewLifecycleOwner) { products ->
            val productDetailByWeekly =
                products.getOrNull(0)?.skuDetail
            val productDetailByMonthly =
                products.getOrNull(1)?.skuDetail
            val productDetailByYearly =
                products.getOrNull(2)?.skuDetail
            var currencyCode = ""
            // Picks the product bought by the highlight slot. Example: productId
            // "aichat_sub_monthly" with three products stores products[1]'s sku; an unknown id
            // falls to the weekly product at index 0.
            when (productId) {
                "aichat_sub_yearly" -> {
                    currencyCode = productDetailByYearly?.sku ?: ""
                }

                "aichat_sub_monthly" -> {
                    currencyCode = productDetailByMonthly?.sku ?: ""
                }

                else -> {
                    currencyCode = productDetailByWeekly?.sku ?: ""
                }
            }
            // The chosen product's sku is stored in the shared model's currencyCode field.
            getPurchaseViewModel().currencyCode = currencyCode
            // priceLabel holds an analytics event name for the trial click, not display text.
            getPurchaseViewModel().priceLabel =
                if (source != "before_home") "iap_click_free_trial" else "iap_after_splash_click_trial"
            // Observers bound to viewLifecycleOwner are removed when the view lifecycle is
            // destroyed, which happens before onDestroyView clears binding, so the !! holds here.
            binding!!.apply {
                iconSelectFirstItem.setImageResource(R.drawable.ic_circle_not_selected)
                llFirstItem.setBackgroundResource(R.drawable.shape_rec_gray_rounded_corner_unselected)
                iconSelectSecondItem.setImageResource(R.drawable.ic_circle_not_selected)
                llSecondItem.setBackgroundResource(R.drawable.shape_rec_gray_rounded_corner_unselected)
                iconSelectHighlightItem.setImageResource(R.drawable.ic_circle_selected)
                llHighlightItem.setBackgroundResource(R.drawable.shape_rec_dark_gray_rounded_corner_selected)
                // The button shows the label passed in, such as start_trial or start_subscribe,
                // not a price.
                txtBtnConfirm.text = priceLabel
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment was created without a Bundle, in which case source
        // keeps its empty default.
        arguments?.let {
            val sourceExtra =
                it.getString("EXTRA_SOURCE")
            source = sourceExtra ?: "unknown"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the FragmentManager attaches the returned view; container
        // only supplies layout parameters.
        val rootView = inflater.inflate(R.layout.fragment_purchase_2, container, false)
        // Bind View
        val buttonContinue = rootView.findViewById<LinearLayout>(R.id.btnConfirm)
            ?: throw missingViewException(rootView, R.id.btnConfirm)
        val cardBenefit = rootView.findViewById<View>(R.id.cardBenefit)
            ?: throw missingViewException(rootView, R.id.cardBenefit)
        // These feature lookups keep no result; they only assert that the views exist inside
        // cardBenefit.
        cardBenefit.findViewById<TextView>(R.id.tvFeature1)
            ?: throw missingViewException(cardBenefit, R.id.tvFeature1)
        cardBenefit.findViewById<TextView>(R.id.tvFeature2)
            ?: throw missingViewException(cardBenefit, R.id.tvFeature2)
        cardBenefit.findViewById<TextView>(R.id.tvFeature3)
            ?: throw missingViewException(cardBenefit, R.id.tvFeature3)
        cardBenefit.findViewById<TextView>(R.id.tvFeature4)
            ?: throw missingViewException(cardBenefit, R.id.tvFeature4)
        cardBenefit.findViewById<TextView>(R.id.tvFeature5)
            ?: throw missingViewException(cardBenefit, R.id.tvFeature5)
        // Throws ClassCastException if cardBenefit is not a LinearLayout; the cast result is not
        // kept.
        cardBenefit as LinearLayout
        rootView.findViewById<ConstraintLayout>(R.id.clContent)
            ?: throw missingViewException(rootView, R.id.clContent)
        // Bind Group
        val groupPromotionNew = rootView.findViewById<Group>(R.id.groupPromotionNew)
            ?: throw missingViewException(rootView, R.id.groupPromotionNew)
        rootView.findViewById<Guideline>(R.id.guideline)
            ?: throw missingViewException(rootView, R.id.guideline)
        val iconSelectFirstItem = rootView.findViewById<ImageView>(R.id.iconSelectFirstItem)
            ?: throw missingViewException(rootView, R.id.iconSelectFirstItem)
        val iconSelectHighlightItem = rootView.findViewById<ImageView>(R.id.iconSelectHighlightItem)
            ?: throw missingViewException(rootView, R.id.iconSelectHighlightItem)
        val iconSelectSecondItem = rootView.findViewById<ImageView>(R.id.iconSelectSecondItem)
            ?: throw missingViewException(rootView, R.id.iconSelectSecondItem)
        rootView.findViewById<ImageView>(R.id.ivBadgeNew)
            ?: throw missingViewException(rootView, R.id.ivBadgeNew)
        val ivClose = rootView.findViewById<ImageView>(R.id.ivClose)
            ?: throw missingViewException(rootView, R.id.ivClose)
        val labelFirstItem = rootView.findViewById<TextView>(R.id.labelFirstItem)
            ?: throw missingViewException(rootView, R.id.labelFirstItem)
        val labelHighlightItem = rootView.findViewById<TextView>(R.id.labelHighlightItem)
            ?: throw missingViewException(rootView, R.id.labelHighlightItem)
        val labelSecondItem = rootView.findViewById<TextView>(R.id.labelSecondItem)
            ?: throw missingViewException(rootView, R.id.labelSecondItem)
        val layoutPremium = rootView.findViewById<View>(R.id.layoutPremium)
            ?: throw missingViewException(rootView, R.id.layoutPremium)
        // Binds the included premium layout so its buttonSubscription can be reached through the
        // binding.
        val premiumLayoutBinding = PremiumLayoutBinding.bind(layoutPremium)
        val llFirstItem = rootView.findViewById<LinearLayout>(R.id.llFirstItem)
            ?: throw missingViewException(rootView, R.id.llFirstItem)
        val llHighlightItem = rootView.findViewById<LinearLayout>(R.id.llHighlightItem)
            ?: throw missingViewException(rootView, R.id.llHighlightItem)
        val llSecondItem = rootView.findViewById<LinearLayout>(R.id.llSecondItem)
            ?: throw missingViewException(rootView, R.id.llSecondItem)

        // The layout root must be a ConstraintLayout or this cast throws.
        val root = rootView as ConstraintLayout
        rootView.findViewById<ShimmerFrameLayout>(R.id.shimmer_frame)
            ?: throw missingViewException(rootView, R.id.shimmer_frame)
        val textSubscriptionDes = rootView.findViewById<TextView>(R.id.textSubscriptionDes)
            ?: throw missingViewException(rootView, R.id.textSubscriptionDes)
        val tvFirstItem = rootView.findViewById<TextView>(R.id.tvFirstItem)
            ?: throw missingViewException(rootView, R.id.tvFirstItem)
        val tvHeader = rootView.findViewById<TextView>(R.id.tvHeader)
            ?: throw missingViewException(rootView, R.id.tvHeader)
        val tvHighlightItem = rootView.findViewById<TextView>(R.id.tvHighlightItem)
            ?: throw missingViewException(rootView, R.id.tvHighlightItem)
        val tvPromotionNew = rootView.findViewById<TextView>(R.id.tvPromotionNew)
            ?: throw missingViewException(rootView, R.id.tvPromotionNew)
        val tvSecondItem = rootView.findViewById<TextView>(R.id.tvSecondItem)
            ?: throw missingViewException(rootView, R.id.tvSecondItem)
        val tvTermConditionWithCompose = rootView.findViewById<ComposeView>(R.id.tvTermConditionWithCompose)
            ?: throw missingViewException(rootView, R.id.tvTermConditionWithCompose)
        val txtBtnConfirm = rootView.findViewById<TextView>(R.id.txtBtnConfirm)
            ?: throw missingViewException(rootView, R.id.txtBtnConfirm)
        val viewPremium = rootView.findViewById<LinearLayout>(R.id.viewPremium)
            ?: throw missingViewException(rootView, R.id.viewPremium)

        // The arguments are positional, so their order must match PurchaseBinding's constructor;
        // root is passed in two places.
        binding = PurchaseBinding(
            root,
            buttonContinue,
            groupPromotionNew,
            iconSelectFirstItem,
            iconSelectHighlightItem,
            iconSelectSecondItem,
            ivClose,
            labelFirstItem,
            labelHighlightItem,
            labelSecondItem,
            premiumLayoutBinding,
            llFirstItem,
            llHighlightItem,
            llSecondItem,
            root,
            textSubscriptionDes,
            tvFirstItem,
            tvHeader,
            tvHighlightItem,
            tvPromotionNew,
            tvSecondItem,
            tvTermConditionWithCompose,
            txtBtnConfirm,
            viewPremium,
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held while the fragment itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The show event is logged on every view creation, including recreation after returning
        // from the back stack.
        if (source != "before_home") {
            AnalyticsLogger.logEvent(
                requireContext(), "iap_show", mapOf(
                    "from" to source,
                    "country" to PaywallViewModel.timezoneLabel
                )
            )
        } else {
            AnalyticsLogger.logEvent(requireContext(), "iap_after_splash_show", null)
            // lifecycleScope follows the fragment, not its view, so the coroutine is cancelled
            // only when the fragment is destroyed.
            lifecycleScope.launch {
                billingRepository.value.incrementIapAfterSplashCount()
            }
        }
        // Returns early only when loading is false; for true or null it resets the confirm label
        // and reveals the subscription description.
        getPurchaseViewModel().loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading?.not() == true) {
                return@observe
            }
            // The trial label is used only when the model reports a free trial and the pack id is
            // "pack_4"; every other case shows start_subscribe.
            val defaultPriceLabel =
                if (getPurchaseViewModel().isFreeTrial && getPurchaseViewModel().getPackIapId() == "pack_4") getString(
                    R.string.start_trial
                )
                else getString(R.string.start_subscribe)
            binding?.apply {
                txtBtnConfirm.text = defaultPriceLabel
                textSubscriptionDes.isVisible = true
            }
        }

        // Sets the plan label for each slot whose product exists; with fewer than three products
        // the remaining slots keep their layout text.
        getPurchaseViewModel().products.observe(viewLifecycleOwner) { products ->
            binding?.apply {
                // Weekly
                products.getOrNull(0)?.let {
                    tvFirstItem.text = getString(R.string.plan_price_weekly)
                }

                // Monthly
                products.getOrNull(1)?.let {
                    tvSecondItem.text = getString(R.string.plan_price_monthly)
                }

                // Yearly
                products.getOrNull(2)?.let {
                    tvHighlightItem.text = getString(R.string.plan_price_yearly)
                }
            }
        }
        // Then each slot gets the plan and price it buys, by the current plan id; premium turns ads
        // off and closes the paywall with RESULT_OK.
        getPurchaseViewModel().products.observe(viewLifecycleOwner, Observer(PriceLabelUpdater(this)))
        // LiveData calls observers in the order they were added, so these run after the earlier
        // observers of the same data and can overwrite their text.
        getPurchaseViewModel().loading.observe(viewLifecycleOwner, Observer(PremiumStateHandler(this)))

        // Larger header text for Spanish and Portuguese
        val locale = resources.configuration.locales[0]
        val lang = locale.language

        // Compares the primary locale's ISO language code, so any region of Spanish or Portuguese
        // gets the 30sp header.
        if (lang == "es" || lang == "pt") {
            binding!!.tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        }

        binding!!.apply {
            ivClose.setOnClickListener(this@PurchaseFragment)
            // The composition is disposed when the view tree's lifecycle, here the fragment
            // view's, is destroyed, matching the binding's lifetime.
            tvTermConditionWithCompose.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent(AlternateComposables.alternatePaywallContent)
            }
            // These views route to onClick, where the handler is chosen by view id.
            layoutPremium.buttonSubscription.setOnClickListener(this@PurchaseFragment)
            viewPremium.setOnClickListener(this@PurchaseFragment)
            llFirstItem.setOnClickListener(this@PurchaseFragment)
            iconSelectFirstItem.setOnClickListener(this@PurchaseFragment)
            llSecondItem.setOnClickListener(this@PurchaseFragment)
            iconSelectSecondItem.setOnClickListener(this@PurchaseFragment)
            val priceLabel =
                if (getPurchaseViewModel().isFreeTrial && getPurchaseViewModel().getPackIapId() == "pack_4") getString(
                    R.string.start_trial
                )
                else getString(R.string.start_subscribe)
            // Starts with the highlight slot selected for the plan in userLocale and the default
            // confirm label.
            bindProductPrices(
                getPurchaseViewModel().userLocale,
                priceLabel
            )
            // Selects the highlighted plan with the given confirm button label
            val selectHighlightItem: (String) -> Unit = { label ->
                bindProductPrices(getPurchaseViewModel().userLocale, label)
            }
            // The same free-trial condition as the loading observer decides which label a later
            // tap on the highlight slot will set.
            if (getPurchaseViewModel().isFreeTrial && getPurchaseViewModel().getPackIapId() == "pack_4") {
                txtBtnConfirm.text = getString(R.string.start_trial)
                llHighlightItem.setOnClickListener {
                    selectHighlightItem(getString(R.string.start_trial))
                }
                iconSelectHighlightItem.setOnClickListener {
                    selectHighlightItem(getString(R.string.start_trial))
                }
            } else {
                llHighlightItem.setOnClickListener {
                    selectHighlightItem(getString(R.string.start_subscribe))
                }
                iconSelectHighlightItem.setOnClickListener {
                    selectHighlightItem(getString(R.string.start_subscribe))
                }
            }

            // The confirm button gets a separate ClickListener, not onClick.
            btnConfirm.setOnClickListener(ClickListener(this@PurchaseFragment, 1))
        }
        Analytics.handleOnBackPressed(this) {}

        // handle show button close
        Handler().postDelayed(
            {
                // Handler() uses the current thread's Looper, here the main thread. The post is
                // not tied to the view, so the safe call skips it if the view is destroyed within
                // the 5000 ms; the close button appears only after this delay.
                binding?.ivClose?.visibility = View.VISIBLE
            }, 5000
        )
    }

    /**
     * Each tap registers another products observer and does its work inside it, so the branch runs
     * with the current product list once products has a value, and again on any later value while
     * the view lives.
     */
    override fun onClick(view: View?) {
        getPurchaseViewModel().products.observe(viewLifecycleOwner) { products ->
            when (view?.id) {

                // Marks the paywall as passed: the host activity finishes with RESULT_OK.
                R.id.buttonContinue -> {
                    AnalyticsLogger.logEvent(
                        requireContext(), "iap_success_click_continue", null
                    )
                    activity?.apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

                // Closing clears the stored sku and, instead of leaving, shows
                // DiscountDialogFragment2 with the same source.
                R.id.ivClose -> {
                    getPurchaseViewModel().currencyCode = ""
                    if (source != "before_home") {
                        AnalyticsLogger.logEvent(
                            requireContext(), "iap_click_x", null
                        )
                    } else {
                        AnalyticsLogger.logEvent(
                            requireContext(), "iap_after_splash_click_x", null
                        )
                    }
                    activity?.apply {
                        DiscountDialogFragment2.newInstance(source = source)
                            .show(supportFragmentManager, null)
                    }
                }

                // Opens the Google Play subscriptions page for this app's package.
                R.id.buttonSubscription -> {
                    activity?.apply {
                        try {
                            startActivity(
                                Intent(Intent.ACTION_VIEW).apply {
                                    data = String.format(
                                        "https://play.google.com/store/account/subscriptions?package=%s",
                                        packageName
                                    ).let(Uri::parse)
                                }
                            )
                        } catch (ex: Exception) {
                            // A failed launch, such as no app handling the intent, is only printed
                            // and the paywall stays open.
                            ex.printStackTrace()
                        }
                    }
                }

                // The first slot buys a plan other than the highlighted one, chosen by userLocale.
                R.id.llFirstItem, R.id.iconSelectFirstItem -> {
                    // The logged type follows the plan this slot buys. Example: userLocale
                    // "aichat_sub_weekly" logs "monthly"; any value outside the three ids logs
                    // nothing.
                    when (getPurchaseViewModel().userLocale) {
                        "aichat_sub_yearly" -> logPurchaseClick(this@PurchaseFragment, "weekly")
                        "aichat_sub_weekly" -> logPurchaseClick(this@PurchaseFragment, "monthly")
                        "aichat_sub_monthly" -> logPurchaseClick(this@PurchaseFragment, "weekly")
                    }
                    val selectedPlan = getPurchaseViewModel().userLocale
                    val productDetailByWeekly =
                        products.getOrNull(0)?.skuDetail
                    val productDetailByMonthly =
                        products.getOrNull(1)?.skuDetail

                    // Yearly or monthly highlighted puts the weekly product at index 0 here; any
                    // other value puts the monthly product at index 1. A missing product stores
                    // "".
                    getPurchaseViewModel().currencyCode = when (selectedPlan) {
                        "aichat_sub_yearly", "aichat_sub_monthly" -> productDetailByWeekly?.sku
                        else -> productDetailByMonthly?.sku
                    } ?: ""
                    // As in bindProductPrices, priceLabel takes an event name, here the
                    // continue-click one.
                    getPurchaseViewModel().priceLabel =
                        if (source != "before_home") "iap_click_continue" else "iap_after_splash_click_continue"
                    binding!!.apply {
                        iconSelectFirstItem.setImageResource(R.drawable.ic_circle_selected)
                        llFirstItem.setBackgroundResource(R.drawable.shape_rec_dark_gray_rounded_corner_selected)
                        iconSelectSecondItem.setImageResource(R.drawable.ic_circle_not_selected)
                        llSecondItem.setBackgroundResource(R.drawable.shape_rec_gray_rounded_corner_unselected)
                        iconSelectHighlightItem.setImageResource(R.drawable.ic_circle_not_selected)
                        llHighlightItem.setBackgroundResource(R.drawable.shape_rec_gray_rounded_corner_unselected)
                        txtBtnConfirm.text = getString(R.string.start_subscribe)
                    }
                }

                // The second slot buys the remaining plan; the logged type and the stored sku
                // follow the same userLocale cases.
                R.id.llSecondItem, R.id.iconSelectSecondItem -> {
                    // Example: userLocale "aichat_sub_yearly" logs "monthly", while
                    // "aichat_sub_weekly" or "aichat_sub_monthly" logs "yearly".
                    when (getPurchaseViewModel().userLocale) {
                        "aichat_sub_yearly" -> logPurchaseClick(this@PurchaseFragment, "monthly")
                        "aichat_sub_weekly" -> logPurchaseClick(this@PurchaseFragment, "yearly")
                        "aichat_sub_monthly" -> logPurchaseClick(this@PurchaseFragment, "yearly")
                    }
                    val selectedPlan = getPurchaseViewModel().userLocale
                    val productDetailByMonthly =
                        products.getOrNull(1)?.skuDetail
                    val productDetailByYearly =
                        products.getOrNull(2)?.skuDetail
                    // Only a highlighted yearly plan puts the monthly product here; every other
                    // value, including unknown ones, uses the yearly product at index 2.
                    val currencyCode =
                        when (selectedPlan) {
                            "aichat_sub_yearly" -> productDetailByMonthly?.sku
                            else -> productDetailByYearly?.sku
                        } ?: ""
                    getPurchaseViewModel().currencyCode = currencyCode
                    getPurchaseViewModel().priceLabel =
                        if (source != "before_home") "iap_click_continue" else "iap_after_splash_click_continue"
                    // Repaints the selection so only the second slot shows the selected icon and
                    // background, and the confirm label becomes start_subscribe whatever the trial
                    // state.
                    binding!!.apply {
                        iconSelectFirstItem.setImageResource(R.drawable.ic_circle_not_selected)
                        llFirstItem.setBackgroundResource(R.drawable.shape_rec_gray_rounded_corner_unselected)
                        iconSelectSecondItem.setImageResource(R.drawable.ic_circle_selected)
                        llSecondItem.setBackgroundResource(R.drawable.shape_rec_dark_gray_rounded_corner_selected)
                        iconSelectHighlightItem.setImageResource(R.drawable.ic_circle_not_selected)
                        llHighlightItem.setBackgroundResource(R.drawable.shape_rec_gray_rounded_corner_unselected)
                        txtBtnConfirm.text = getString(R.string.start_subscribe)
                    }
                }
            }
        }
    }
}
