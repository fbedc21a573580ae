package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
private fun TopBarContent(uiState: ChatScreenState, sheetState: d1.h_2, onBack: () -> Unit) {
    androidx.compose.material3.v0_2.a(
        onClick = {
            sheetState.l(false)
            onBack()
        },
        enabled = !uiState.isTypewritingEffectActivated && !uiState.isLoading,
        content = {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        }
    )
}
