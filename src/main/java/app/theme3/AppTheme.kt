/*
 * Wraps app content in a Material 3 theme and styles the system bars around it. AppTheme { } goes
 * through invoke to AppThemeContent. That function picks a colour scheme from the night-mode flag,
 * using wallpaper-derived dynamic schemes on Android 12 and up or the static schemes built from
 * ThemeColors otherwise. It then sets the window's bars in a SideEffect and passes the scheme and
 * AppTypography to MaterialTheme. The two getters map each Color value to a palette entry.
 */
package app.theme3

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import app.ai.Color
import androidx.compose.ui.graphics.Color as ComposeColor

object AppTheme {
	/**
	 * MainActivity wraps its content as `AppTheme { }`: the theme with its default dark and
	 * dynamic-colour settings.
	 */
	@Composable
	operator fun invoke(content: @Composable () -> Unit) {
		AppThemeContent(content = content)
	}

	/**
	 * Only primary, secondary and tertiary are set, so every other role keeps the Material 3 dark
	 * default.
	 */
	val darkScheme = darkColorScheme(
		primary = ThemeColors.colorSlot01,
		secondary = ThemeColors.colorSlot02,
		tertiary = ThemeColors.colorSlot03
	)

	val lightScheme = lightColorScheme(
		primary = ThemeColors.colorSlot04,
		secondary = ThemeColors.colorSlot05,
		tertiary = ThemeColors.colorSlot06
	)
	
    @Composable
	fun AppThemeContent(
		darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
		dynamicColor: Boolean = true,
		content: @Composable () -> Unit
	) {
		// Dynamic colour needs API 31 (S); below that, the static schemes are used even when
		// dynamicColor is true.
		val colorScheme = when {
			dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
				val context = LocalContext.current
				if (darkTheme) {
					dynamicDarkColorScheme(context)
				} else {
					dynamicLightColorScheme(context)
				}
			}
			else ->
				if (darkTheme) AppTheme.darkScheme else AppTheme.lightScheme
		}

		val view = LocalView.current
		// Skipped in edit mode, such as a preview, so the Activity cast and the window changes
		// only run in a running app.
		if (!view.isInEditMode) {
			val context = view.context
			val activity = context as Activity
			val window = activity.window
			// SideEffect runs after every successful composition, so these values are reapplied on
			// each recomposition; none of them depends on darkTheme or the chosen scheme.
			SideEffect {
				val statusBarColor = ComposeColor.Transparent.toArgb()
				window.statusBarColor = statusBarColor
				window.navigationBarColor = ComposeColor.Black.toArgb()
				val controller = when {
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowInsetsControllerCompat(window, view)
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowInsetsControllerCompat(window, view)
					else -> WindowInsetsControllerCompat(window, view)
				}
				// false requests light icons on both bars, to go with the black navigation bar set
				// above.
				controller.isAppearanceLightStatusBars = false
				controller.isAppearanceLightNavigationBars = false
			}
		}

		MaterialTheme(
			colorScheme = colorScheme,
			typography = AppTypography.defaultTypography,
			content = content
		)
	}
		
		// Theme-aware color getters
		// PINK, BLUE, BLACK and GREEN also go by TOKYO_BG, WARM_BG, DYNAMIC and GEM; each pair
		// shares its colours.
		@Composable
		fun getBackgroundColor(currentTheme: Color): ComposeColor {
			// There is no else, so this compiles only while these four branches cover every Color
			// value; a new value needs a branch here. For example, BLUE returns colorSlot59 here
			// and colorSlot55 from getAccentColor.
			return when (currentTheme) {
				Color.PINK, Color.TOKYO_BG -> ThemeColors.colorSlot58
				Color.BLUE, Color.WARM_BG -> ThemeColors.colorSlot59
				Color.BLACK, Color.DYNAMIC -> ThemeColors.colorSlot60
				Color.GREEN, Color.GEM -> ThemeColors.colorSlot61
			}
		}
		
		@Composable
		fun getAccentColor(color: Color): ComposeColor {
			return when (color) {
				Color.PINK, Color.TOKYO_BG -> ThemeColors.colorSlot54
				Color.BLUE, Color.WARM_BG -> ThemeColors.colorSlot55
				Color.BLACK, Color.DYNAMIC -> ThemeColors.colorSlot56
				Color.GREEN, Color.GEM -> ThemeColors.colorSlot57
			}
		}

}
