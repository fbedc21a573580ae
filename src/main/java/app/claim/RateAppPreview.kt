/*
 * IDE preview that renders DailyRewardDialog on a full-screen black surface, passing the current
 * time, the value 3 and three no-op callbacks.
 */
package app.claim

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import androidx.compose.ui.graphics.Color

@Preview
@Composable
internal fun RateAppPreview() {
    Surface(Modifier.fillMaxSize(), color = Color.Black) {
        DailyRewardDialog(System.currentTimeMillis(), 3, {}, {}, {})
    }
}
