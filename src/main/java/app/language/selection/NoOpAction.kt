/*
 * Zero-argument callback whose invoke does nothing; passed as the submit handler.
 */
package app.language.selection

object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
