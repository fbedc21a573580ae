/*
 * One-argument callback that ignores the given LanguageOption; passed as the selection handler.
 */
package app.language.selection

import app.ai.LanguageOption

object NoOpLanguageClick: (LanguageOption) -> Unit {
    override fun invoke(option: LanguageOption) {
    }
}
