package analytics

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Screen helpers of the paywall fragments.
 */
object Analytics {
    /** While the fragment's view lives, the back key runs onBack instead of closing the screen. */
    fun handleOnBackPressed(fragment: Fragment, onBack: () -> Unit) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(
            fragment.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBack()
            }
        )
    }
}
