/*
 * Binds one fixed style to a selection callback, giving a click action that takes no arguments.
 */
package app.art

import app.ai.QuateVik

internal class StyleSelectionAction(
    private val onStyleSelected: (QuateVik) -> Unit,
    private val style: QuateVik,
) : () -> Unit {
    override fun invoke() = onStyleSelected(style)
}
