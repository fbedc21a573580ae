/*
 * Do-nothing action; the main screen preview passes it as onClickAccount.
 */
package app.mainscreen

object InertAction : Function0<Unit> {
    override operator fun invoke() {}
}
