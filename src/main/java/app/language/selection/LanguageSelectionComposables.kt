/*
 * Holds two ready-made composable lambdas for the language-selection screen. The first is a 24 dp
 * left-arrow icon tinted with ThemeColors.onSurface. The second is a LanguageSelectionScreen with
 * showSetting false and a fixed six-language list in which only English is selected. Every
 * callback it receives is a do-nothing object, so taps change nothing.
 */
package app.language.selection

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ai.Language
import app.ai.LanguageOption
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

/**
 * Both members are vals set up once with the object, so every caller shares the same lambda
 * instances.
 */
object LanguageSelectionComposables {

    // Left arrow icon
    val topBarNavIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_white_arrow_left),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ThemeColors.onSurface
        )
    }

    // Screen content with a fixed language list and no-op callbacks
    val languageSelectionContent: @Composable () -> Unit = {
        LanguageSelectionScreen(
            showSetting = false,
            state = LanguageSelectionState(
                languages = listOf(
                    LanguageOption(Language.ENGLISH, true),
                    LanguageOption(Language.SPANISH, false),
                    LanguageOption(Language.PORTUGUESE, false),
                    LanguageOption(Language.HINDI, false),
                    LanguageOption(Language.KOREAN, false),
                    LanguageOption(Language.JAPANESE, false)
                )
            ),
            onClickSetSelection = NoOpLanguageClick,
            onClickSubmit = NoOpAction,
            onClickBack = NoOpUnitAction
        )
    }
}
