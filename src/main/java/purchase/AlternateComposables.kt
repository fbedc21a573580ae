package purchase

import androidx.compose.runtime.Composer

object AlternateComposables {
    val alternatePaywallContent = v0.b_2.c(-1197470628, Content, false)

    /**
     * Skips when the caller marks the group unchanged and the composer allows skipping; otherwise
     * shows the paywall.
     */
    object Content : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                PaywallScreen(composer, 0)
            }
        }
    }
}
