/*
 * Shows a full-screen discount dialog that reads its highlighted product, target id and source
 * from the arguments in onCreate, then logs show events in onViewCreated. For the "before_home"
 * source it also increments a stored after-splash counter. It registers a CountdownReceiver on the
 * host activity for "UPDATE_COUNTDOWN_TIMER" and unregisters it in onDestroy, where the binding is
 * also cleared. The price follows the activity-scoped PaywallViewModel's selected product, and the
 * loading state goes to PremiumStateHandler. The continue button hands the selected product to
 * ProductClickHandler.
 */
package app.feedback.ui

import app.analytics.util.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import databinding.DiscountDialogBinding
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.paywall.di.PaywallViewModel
import stats.QuestionStatsRepository

class DiscountDialogFragment : DialogFragment() {

    internal var highlightedIap: String? = null
    internal var targetId: String? = null
    internal  var source: String? = null
    internal val viewModel: PaywallViewModel by activityViewModel()
    /**
     * Lazy, so registering in onViewCreated and unregistering in onDestroy use the same instance.
     */
    private val timerReceiver by lazy { CountdownReceiver(this) }


    internal val repository: QuestionStatsRepository by inject()
    /**
     * Non-null between onCreateView and onDestroy; CountdownReceiver and the purchase handler
     * reach the views through this field.
     */
    internal var binding: DiscountDialogBinding? = null
    /**
     * Only a cancel reaches here, which finishes the host activity. The close and backdrop
     * listeners call dismiss, which does not trigger onCancel, so they leave the activity running.
     */
    override fun onCancel(dialog: DialogInterface) {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            highlightedIap = it.getString("highlightedIap")
            targetId = it.getString("id")
            source = it.getString("source")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DiscountDialogBinding.inflate(inflater, container, false)

        // Alpha 200 of 255 over color 0 gives a mostly opaque black backdrop.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(ColorUtils.setAlphaComponent(0, 200)))

        // requestFeature has to run before the dialog's content view is set, which DialogFragment
        // does after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering a receiver that was never registered throws, so any failure here is
            // only printed and the binding is still cleared.
            activity?.unregisterReceiver(timerReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // A full-screen window lets rootLayout cover the whole screen, so a tap outside the card
        // reaches rootLayout's dismiss listener.
        dialog?.window?.setLayout(width, height)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or any other source logs the plain show event. "before_home" logs the
        // after-splash event and bumps the counter that DiscountProductPurchaseHandler later sends
        // as show_count.
        if (source != "before_home") {
            AnalyticsLogger.logEvent(
                requireContext(),
                "dialog_disscount_show"
            )
        } else {

            AnalyticsLogger.logEvent(
                requireContext(),
                "dialog_disscount_after_splash_show"
            )
            // Runs on the fragment's lifecycle scope, so the increment is cancelled if the
            // fragment is destroyed before it completes.
            lifecycleScope.launch {
                repository.incrementDiscountDialogAfterSplashCount()
            }

        }

        targetId?.let {
            AnalyticsLogger.logEvent(
                requireContext(),
                "noti_enter_target_dest",
                hashMapOf(
                    "id" to it,
                )
            )
        }

        activity?.registerReceiver(timerReceiver, IntentFilter("UPDATE_COUNTDOWN_TIMER"))

        // A null product or skuDetail leaves the previously shown price in place.
        viewModel.selectedProduct.observe(viewLifecycleOwner) {
            it?.skuDetail?.let { skuDetail ->
                val priceFormatted = skuDetail.price
                binding!!.txtPrice.text = priceFormatted

            }
        }

        viewModel.loading.observe(
            viewLifecycleOwner,
            PremiumStateHandler(this)
        )

        val locale = resources.configuration.locales[0]


        with(binding!!) {
            buttonClose.setOnClickListener {

                dialog?.dismiss()

            }
            rootLayout.setOnClickListener {

                dialog?.dismiss()

            }
            constraintLayoutContainer.setOnClickListener {
                // Consume click event

            }
            val lang = locale.language
            // Only Spanish and Portuguese resize the continue text, to 12 sp and 14 sp; every
            // other language keeps the layout's size.
            if (lang == "es") {
                txtContinueBtn.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,

                    12F

                )
            } else if (lang == "pt") {
                txtContinueBtn.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    14F
                )
            }

            btnContinue.setOnClickListener {
                // Buys the selected product; does nothing until a product has been selected.
                viewModel.selectedProduct.value?.let(ProductClickHandler(this@DiscountDialogFragment))



            }


        }
    }

    companion object {

        /**
         * Fallback CountdownReceiver uses when a broadcast has no TIMER extra, so the countdown
         * shows all zeros.
         */
        const val DEFAULT_VALUE = 0
    }
}
