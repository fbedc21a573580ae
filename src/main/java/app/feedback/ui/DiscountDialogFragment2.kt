/*
 * Shows a full-screen discount offer dialog over a paywall screen. newInstance stores an optional
 * highlighted product, target id and source in the arguments, and onCreate copies them into
 * fields. onCreateView binds the layout into a DiscountBinding, and onViewCreated logs show
 * events, registers a countdown broadcast receiver and wires observers and click handlers. State
 * is shared with the activity through the activity-scoped PaywallViewModel, which helper classes
 * reach through getViewModel. The receiver is registered on the activity in onViewCreated and
 * unregistered in onDestroy, and cancelling the dialog finishes the host activity.
 */
package app.feedback.ui

import app.analytics.util.logEvent
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.paywall.di.PaywallViewModel
import app.ui.webview.SwitchClickListener
import bindings.DiscountBinding
import androidx.core.graphics.ColorUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textview.MaterialTextView
import com.open.smart.ai.chatbot.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import stats.QuestionStatsRepository
import views.ViewLookup

class DiscountDialogFragment2 : DialogFragment() {

    companion object {
        const val UNSET_VALUE = 0

        /**
         * Only non-null values are put in the bundle, so an omitted value leaves its key absent,
         * and onCreate reads an absent key back as null. Arguments survive fragment recreation,
         * which constructor parameters would not.
         */
        fun newInstance(
            highlightedIap: String? = null,
            id: String? = null,
            source: String? = null,
        ): DiscountDialogFragment2 {
            val fragment = DiscountDialogFragment2()
            fragment.arguments = Bundle().apply {
                highlightedIap?.let { putString("highlightedIap", it) }
                id?.let { putString("id", it) }
                source?.let { putString("source", it) }
            }
            return fragment
        }
    }

    /**
     * inject() returns a Lazy, so the repository is resolved through Koin only when value is first
     * read.
     */
    val analyticsService: Lazy<QuestionStatsRepository> = inject()

    /**
     * Scoped to the host activity, so this is the same instance the activity and its other
     * fragments use, and it outlives this dialog.
     */
    private val mainViewModel: PaywallViewModel by activityViewModel()

    /**
     * Public so classes handed this fragment, such as PurchaseEntitlementCallback, can reach the
     * shared view model.
     */
    fun getViewModel() = mainViewModel

    var highlightedIap: String? = null
    var targetId: String? = null
    var source: String? = null

    /**
     * Set only in onCreateView once every required view is found, and cleared in onDestroy.
     * onViewCreated dereferences it with !!, so it relies on that order.
     */
    var binding: DiscountBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            highlightedIap = it.getString("highlightedIap")
            targetId = it.getString("id")
            source = it.getString("source")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_very_new_discount_dialog, container, false)

        // Binds the views by hand and reports the first required id that is missing
        var missingId = R.id.background_img
        // missingId is updated before each lookup, so an early return@run leaves it naming the
        // view that failed. For example, if btnContinue is missing, the rest is skipped and the
        // exception reports btnContinue's resource name. Some views are only checked for presence
        // and not kept.
        run {
            if (ViewLookup.findChildViewById(R.id.background_img, root) as ImageView? == null) return@run
            missingId = R.id.btnContinue
            val btnContinue = ViewLookup.findChildViewById(R.id.btnContinue, root) as LinearLayout? ?: return@run
            missingId = R.id.buttonClose
            val buttonClose = ViewLookup.findChildViewById(R.id.buttonClose, root) as ImageView? ?: return@run
            missingId = R.id.constraintLayout
            if (ViewLookup.findChildViewById(R.id.constraintLayout, root) as ConstraintLayout? == null) return@run
            missingId = R.id.constraint_layout_container
            val constraintLayoutContainer =
                ViewLookup.findChildViewById(R.id.constraint_layout_container, root) as ConstraintLayout? ?: return@run
            // The cast is unchecked, so a layout whose root is not a LinearLayout throws
            // ClassCastException here.
            val rootLayout = root as LinearLayout
            missingId = R.id.countdownText
            val countdownText = ViewLookup.findChildViewById(R.id.countdownText, root) as MaterialTextView? ?: return@run
            missingId = R.id.linearLayout
            if (ViewLookup.findChildViewById(R.id.linearLayout, root) as LinearLayout? == null) return@run
            missingId = R.id.linearLayout2
            if (ViewLookup.findChildViewById(R.id.linearLayout2, root) as LinearLayout? == null) return@run
            missingId = R.id.llLayoutPromoteText
            if (ViewLookup.findChildViewById(R.id.llLayoutPromoteText, root) as LinearLayout? == null) return@run
            missingId = R.id.numberDiscount1
            val numberDiscount1 = ViewLookup.findChildViewById(R.id.numberDiscount1, root) as MaterialTextView? ?: return@run
            missingId = R.id.numberDiscount2
            if (ViewLookup.findChildViewById(R.id.numberDiscount2, root) as MaterialTextView? == null) return@run
            missingId = R.id.shimmer_frame
            if (ViewLookup.findChildViewById(R.id.shimmer_frame, root) as ShimmerFrameLayout? == null) return@run
            missingId = R.id.spacing
            val spacing = ViewLookup.findChildViewById(R.id.spacing, root) ?: return@run
            missingId = R.id.textPrice
            val textPrice = ViewLookup.findChildViewById(R.id.textPrice, root) as MaterialTextView? ?: return@run
            missingId = R.id.title
            if (ViewLookup.findChildViewById(R.id.title, root) as MaterialTextView? == null) return@run
            missingId = R.id.txtContinueBtn
            val txtContinueBtn = ViewLookup.findChildViewById(R.id.txtContinueBtn, root) as MaterialTextView? ?: return@run

            binding = DiscountBinding(
                rootLayout, btnContinue, buttonClose, constraintLayoutContainer, rootLayout,
                countdownText, numberDiscount1, spacing, textPrice, txtContinueBtn
            )
            // Color.TRANSPARENT with its alpha set to 200 gives black at about 78 percent opacity
            // (200 of 255), which dims what lies behind the dialog.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(ColorUtils.setAlphaComponent(Color.TRANSPARENT, 200)))
            // Window features have to be requested before the window's content is set; at this
            // point the dialog exists but this view is not yet attached to it.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            return binding!!.root
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onCancel(dialog: DialogInterface) {
        // Backing out of the dialog closes the whole host activity, not just the dialog.
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for instance when onViewCreated never ran. The catch keeps onDestroy from
        // crashing in that case.
        try {
            val countdown = activity
            countdown?.unregisterReceiver(
                countdownReceiver
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null

    }

    /**
     * Lazy so that registerReceiver and unregisterReceiver get the same instance; a fresh instance
     * would not match the registration.
     */
    private val countdownReceiver: BroadcastReceiver by lazy {
        CountdownTimerReceiver(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists, so the dialog fills the screen in both
        // directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When shown before home, the after-splash count is also incremented. It is launched in lifecycleScope, so
        // it is cancelled when the fragment is destroyed.
        if (source == "before_home") {
            requireContext().logEvent("dialog_disscount_after_splash_show")
            lifecycleScope.launch { ScreenEntryTracker(this@DiscountDialogFragment2).track() }
        } else {
            requireContext().logEvent("dialog_disscount_show")
        }
        // Copied to a local so the smart cast to non-null holds, since targetId is a mutable var.
        val id = targetId
        if (id != null) {
            requireContext().logEvent("noti_enter_target_dest", mapOf("id" to id))
        }
        // The filter matches on action only; matching broadcasts go to CountdownTimerReceiver,
        // which was given this fragment.
        activity?.registerReceiver(
            countdownReceiver, IntentFilter("UPDATE_COUNTDOWN_TIMER")
        )

        getViewModel().apply {
            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed even though the view model lives on with the activity.
            selectedProduct.observe(viewLifecycleOwner, Observer(MonthlyPriceUpdater(this@DiscountDialogFragment2)))

            loading.observe(viewLifecycleOwner, Observer(PremiumStatusObserver(this@DiscountDialogFragment2)))
        }

        // The first entry is the user's primary locale. Spanish gets 12sp and Portuguese 14sp on
        // the continue text, and other languages keep the layout's size.
        val locale = resources.configuration.locales[0]

        with(binding!!) {
            buttonClose.setOnClickListener(SwitchClickListener(this@DiscountDialogFragment2, 10))

            linearLayout2.setOnClickListener(DiscountClickListener(this@DiscountDialogFragment2, 0))

            constraintLayoutContainer.setOnClickListener(IndexedClickListener(1))

            numberDiscount1.text = "5"

            val getNow = getString(R.string.get_now_with_excl)
            txtContinueBtn.text = getNow
            when (locale.language) {
                "es" -> txtContinueBtn.setTextSize(Dimension.SP, 12f)
                "pt" -> txtContinueBtn.setTextSize(Dimension.SP, 14f)
            }

            // linearLayout2 and btnContinue share DiscountClickListener and differ only in the
            // second argument, 0 and 1.
            btnContinue.setOnClickListener(DiscountClickListener(this@DiscountDialogFragment2, 1))
        }
    }
}
