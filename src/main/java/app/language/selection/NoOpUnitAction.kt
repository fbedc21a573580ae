/*
 * Zero-argument callback that does nothing; supplied as the back handler.
 */
package app.language.selection

object NoOpUnitAction: () -> Unit {
    override fun invoke() {
    }
}
