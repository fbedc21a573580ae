package com.open.smart.ai.iap.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.open.smart.ai.chatbot.R
import purchase.PurchaseFragment

/**
 * The paywall screen's host. It shows PurchaseFragment with the source that opened it
 * ("EXTRA_SOURCE"); the fragment finishes it with RESULT_OK once the user is premium.
 */
class PurchaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        // On re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.purchaseContainer, PurchaseFragment().apply {
                    arguments = bundleOf(EXTRA_SOURCE to intent.getStringExtra(EXTRA_SOURCE))
                })
                .commit()
        }
    }

    companion object {
        const val EXTRA_SOURCE = "EXTRA_SOURCE"

        /** Opens the paywall; source names the screen or card that led here, for analytics. */
        fun newIntent(context: Context, source: String): Intent =
            Intent(context, PurchaseActivity::class.java).putExtra(EXTRA_SOURCE, source)
    }
}
