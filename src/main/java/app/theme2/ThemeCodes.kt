package app.theme2

import app.ai.Color

/**
 * The pager page that shows the theme, in ApplyThemeAction's page order (green, black, pink,
 * blue); the other themes open on the first page.
 */
fun Color.enumToCode(): Int = when (this) {
    Color.BLACK -> 1
    Color.PINK -> 2
    Color.BLUE -> 3
    else -> 0
}
