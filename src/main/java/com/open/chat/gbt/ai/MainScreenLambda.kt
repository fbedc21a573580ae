package com.open.chat.gbt.ai

import androidx.compose.foundation.layout.g_2
import androidx.compose.material3.l3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.e_2
import f1.u_2
import n0.d1_2
import app.presentation.settings.SharedState
import v0.b_2

/**
 * Each call that is not skipped builds a new MainScreenContent from the activity and both refs.
 */
class MainScreenLambda(
    val activity: MainActivity,
    val stateRef: d1_2<SharedState>,
    val flagRef: d1_2<Boolean>,
) : (Composer, Int) -> Unit {

    /**
     * Reuse happens only when the masked changed bits equal 0b0010 and the composer is skipping.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Nothing to recompose when the inputs are unchanged
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Container filling the screen that hosts the main content
            l3_2.a(
                g_2.d(e_2.a_2.c, 1.0f),
                null,
                u_2.d,
                0L,
                0.0f,
                0.0f,
                null,
                b_2.b(composer, -361639997, MainScreenContent(activity, stateRef, flagRef)),
                composer,
                12583302,
                122,
            )
        }
    }
}
