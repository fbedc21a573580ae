/*
 * Composable row content for a top bar. When hasCredits is false or null, it shows a credits badge
 * with the title resource, followed by a 16 dp spacer. When hasCredits is true, it draws nothing.
 * A badge click first logs an analytics event through CreditsClickHandler and then runs
 * onCreditsClick.
 */
package art.input

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.gradient.CreditCardBadge

private class ArtGenTopBar(

        private val hasCredits: Boolean?,

        private val titleRes: Int,

        private val composeFlags: Int,

        private val context: Context,

        private val onCreditsClick: () -> Unit,

        ) : @Composable (RowScope) -> Unit {

    @Composable

    override operator fun invoke(rowScope: RowScope) {

        if (hasCredits != true) {

            CreditCardBadge(

                    titleRes,

                    onClick = CreditsClickHandler(context, onCreditsClick),

            )

            Spacer(Modifier.width(16.dp))

        }

    }

}
