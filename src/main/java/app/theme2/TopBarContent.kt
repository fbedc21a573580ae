package app.theme2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// The top bar shows no actions.
@Composable
internal fun RowScope.TopBarContent() {
}
