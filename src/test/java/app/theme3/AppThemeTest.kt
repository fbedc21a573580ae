/*
 * Reads colors from the app's theme inside a composition and checks them. The four color themes
 * must each give a distinct accent and a distinct background, and the fixed dark and light schemes
 * must give their own primary colors. The second test also checks the activity window after
 * composing, expecting a transparent status bar and a black navigation bar. Colors are captured
 * into locals during composition and compared only after waitForIdle.
 */
package app.theme3

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import app.ai.Color as Theme

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AppThemeTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun eachThemeGetsItsOwnAccentAndBackground() {
        val themes = listOf(Theme.GREEN, Theme.BLACK, Theme.PINK, Theme.BLUE)
        val accents = mutableMapOf<Theme, Color>()
        val backgrounds = mutableMapOf<Theme, Color>()
        compose.setContent {
            AppTheme {
                themes.forEach {
                    accents[it] = AppTheme.getAccentColor(color = it)
                    backgrounds[it] = AppTheme.getBackgroundColor(it)
                }
            }
        }
        compose.waitForIdle()
        // A set drops duplicates, so a size of 4 means no two of the four themes share an accent;
        // the next line does the same for backgrounds.
        assertEquals(4, accents.values.toSet().size)
        assertEquals(4, backgrounds.values.toSet().size)
        assertEquals(ThemeColors.colorSlot61, backgrounds[Theme.GREEN])
        assertEquals(ThemeColors.colorSlot58, backgrounds[Theme.PINK])
    }

    @Test
    fun fixedSchemesFollowDarkModeAndTheSystemBarsTurnDark() {
        var dark = Color.Unspecified
        var light = Color.Unspecified
        compose.setContent {
            // With dynamicColor off, the primary color is expected to be exactly the fixed
            // scheme's slot named in the assertions.
            AppTheme.AppThemeContent(darkTheme = true, dynamicColor = false) {
                dark = MaterialTheme.colorScheme.primary
            }
            AppTheme.AppThemeContent(darkTheme = false, dynamicColor = false) {
                light = MaterialTheme.colorScheme.primary
            }
        }
        compose.waitForIdle()
        assertEquals(ThemeColors.colorSlot01, dark)
        assertEquals(ThemeColors.colorSlot04, light)
        // compose.activity is the ComponentActivity the rule launched, and its window's bar colors
        // are read after both contents have composed.
        val window = compose.activity.window
        assertEquals(Color.Transparent.toArgb(), window.statusBarColor)
        assertEquals(Color.Black.toArgb(), window.navigationBarColor)
    }
}
