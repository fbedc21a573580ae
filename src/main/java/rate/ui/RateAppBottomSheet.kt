package rate.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.open.smart.ai.chatbot.R

import app.tracking.RateAppBinding

class RateAppBottomSheet(
    private val customView: View? = null,
    private val onRatingChanged: ((Int) -> Unit)? = null,
    private val onSubmit: ((Int) -> Unit)? = null,
    private val onLaterClicked: (() -> Unit)? = null
) : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "RateAppBottomSheetFragment"
    }

    /**
     * The add is committed with commitAllowingStateLoss, and any IllegalStateException is
     * swallowed, so the sheet is then simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@RateAppBottomSheet, TAG)
                commitAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
        }
    }

    private var binding: RateAppBinding? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnRate -> {
                // toInt drops any fraction, so only ratings of 4 or more pass the check below.
                val rate = binding!!.ratingBar.rating.toInt()
                if (rate > 3) {
                    requireContext()
                        .getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("PREF_HAS_RATE_APP", true).apply()

                    val formatContext = requireContext()
                    val appId = requireContext().packageName
                    // If no activity can start, the error is only logged; the sheet still closes
                    // and reports the rating.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("market://details?id=$appId")
                        formatContext.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The sheet is dismissed before onSubmit runs, whatever the rating.
                dialog?.dismiss()
                onSubmit?.invoke(rate)
            }

            R.id.btnLater -> {
                dialog?.dismiss()
                onLaterClicked?.invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RateAppBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every rating event enables submit, swaps the face image and forwards the value; any
        // value other than 1 to 4, including 0, shows the fifth image.
        binding!!.ratingBar.setOnRateListener { rating ->
            binding!!.btnRate.isEnabled = true
            val icRes = when (rating) {
                1 -> R.drawable.ic_star_emo_1
                2 -> R.drawable.ic_star_emo_2
                3 -> R.drawable.ic_star_emo_3
                4 -> R.drawable.ic_star_emo_4
                else -> R.drawable.ic_star_emo_5
            }
            binding!!.imgStar.setImageDrawable(
                ResourcesCompat.getDrawable(resources, icRes, requireContext().theme)
            )
            onRatingChanged?.invoke(rating)
        }

        // The custom view is first detached from any parent, because addView throws for a view
        // that already has one. It then goes in at index 1, after the root's first child.
        customView?.let { custom ->
            custom.parent?.let { parent ->
                (parent as ViewGroup).removeView(custom)
            }
            val insertIndex = 1
            binding!!.root.addView(custom, insertIndex)
        }

        binding!!.btnRate.setOnClickListener(this)
        binding!!.btnLater.setOnClickListener(this)
    }
}
