package app.chat.ui4

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.feedback.ui.FeedbackDialogFragment

/**
 * What the settings rows do, each as the app does it elsewhere: the paywall's subscription button
 * (PurchaseFragment), the rate sheet's store page (RateAppBottomSheet) and the rating dialog's
 * feedback dialog. A link no app can open is printed and the screen stays as it is.
 */
internal object SettingsRowActions {
    private fun storePage(context: Context) = "market://details?id=" + context.packageName

    private fun open(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun manageSubscription(context: Context) = open(context, Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(String.format("https://play.google.com/store/account/subscriptions?package=%s", context.packageName))
    })

    fun rateApp(context: Context) = open(context, Intent(Intent.ACTION_VIEW, Uri.parse(storePage(context))))

    fun shareApp(context: Context) = open(context, Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storePage(context)), null
    ))

    fun feedback(context: Context) = FeedbackDialogFragment().show((context as FragmentActivity).supportFragmentManager, null)
}
