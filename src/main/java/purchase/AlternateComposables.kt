/*
 * Holds a composable with no parameters that shows PaywallScreen. Its body skips recomposition
 * when the change mask masked with 0xb equals 2 and the composer currently allows skipping.
 */
package purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object AlternateComposables {
    val alternatePaywallContent = composableLambdaInstance(-1197470628, block = Content, tracked = false) as @Composable () -> Unit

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
