/*
 * No-op theme handler that ignores the selected Color; the preview screen passes it.
 */
package app.theme2

import app.ai.Color

internal object EmptyThemeChangeHandler : (Color) -> Unit {

    override fun invoke(selectedTheme: Color): Unit = Unit

}
