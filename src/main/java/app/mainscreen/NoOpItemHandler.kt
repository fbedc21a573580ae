/*
 * Ignores the Color; the preview passes it as onClickTheme.
 */
package app.mainscreen

import app.ai.Color

object NoOpItemHandler : (Color) -> Unit {
    override operator fun invoke(it: Color) {}
}
