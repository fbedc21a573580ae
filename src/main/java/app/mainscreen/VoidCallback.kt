/*
 * Do-nothing action; the preview passes it as onFirstNewMemberOfferCountdown.
 */
package app.mainscreen

object VoidCallback : Function0<Unit> {
    override operator fun invoke() {}
}
