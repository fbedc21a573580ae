/*
 * Do-nothing action; the preview passes it as onRegenerateRandomQuestion.
 */
package app.mainscreen

internal object PassiveCallback : Function0<Unit> {
    override operator fun invoke() {}
}
