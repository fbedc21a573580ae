package splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.open.smart.ai.chatbot.R

/**
 * Shown while the app starts and its first ad loads. The tracking prefs learn that the user is on
 * the splash, with no topic yet.
 */
@Composable
fun SplashScreen(
    saveNewCurrentScreen: (String) -> Unit,
    saveNewCurrentTopic: (String) -> Unit,
) {
    LaunchedEffect(Unit) {
        saveNewCurrentScreen("Splash")
        saveNewCurrentTopic("Unspecified")
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.app_name),
            color = Color.White,
            fontSize = 28.sp,
        )
    }
}
