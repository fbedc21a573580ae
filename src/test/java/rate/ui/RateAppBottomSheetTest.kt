/*
 * Shows RateAppBottomSheet over a plain FragmentActivity, sets five stars and presses rate. It
 * then checks the rating passed to the callback, the saved has-rated flag and the store intent
 * that Robolectric recorded.
 */
package rate.ui

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.open.smart.ai.chatbot.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateAppBottomSheetTest {
    @Test
    fun fiveStarsRememberTheRatingAndOpenTheStore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Material components need a Material theme on the host activity.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        var submitted = -1
        val sheet = RateAppBottomSheet(onSubmit = { submitted = it })
        sheet.show(activity.supportFragmentManager, null)
        // show only schedules the fragment transaction. Executing pending transactions and idling
        // the looper create the view before requireView is called.
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val view = sheet.requireView()
        view.findViewById<RateBar>(R.id.ratingBar)!!.rating = 5f
        view.findViewById<android.view.View>(R.id.btnRate)!!.performClick()

        assertEquals(5, submitted)
        assertTrue(activity.getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE).getBoolean("PREF_HAS_RATE_APP", false))
        // nextStartedActivity is the intent the sheet launched; its data must be the market link
        // for this package.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }
}
