/*
 * Do-nothing action; the preview passes it as onClickPurchaseNewMemberOffer.
 */
package app.mainscreen

object EmptyCallback : Function0<Unit> {
    override operator fun invoke() {}
}
