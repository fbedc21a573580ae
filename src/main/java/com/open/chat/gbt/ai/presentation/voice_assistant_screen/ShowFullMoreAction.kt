/*
 * Acts as a no-argument callback that shows the "full_more" interstitial ad, unless the navigation
 * bar is locked, and passes along an upgrade-list action built from the navigator and 3.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import app.ads2.AdsLoader
import app.presentation.settings.SharedState
import app.upgrade.list.UpgradeListAction

class ShowFullMoreAction(
    private val premiumState: SharedState,
    private val context: Context,
    private val navigator: NavController) : () -> Unit {
    override fun invoke(){
        if (!premiumState.isNavigationBarLocked) {
            // The cast requires the supplied context to be an Activity; any other Context throws
            // ClassCastException.
            AdsLoader.showInterstitial((context as Activity), "full_more", UpgradeListAction(navigator, 3))
        }
    }
}
