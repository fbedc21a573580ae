/*
 * Do-nothing action; the preview passes it as turnOffNewMemberOffer.
 */
package app.mainscreen

internal object IdleCallback : Function0<Unit> {
    override operator fun invoke() {}
}
