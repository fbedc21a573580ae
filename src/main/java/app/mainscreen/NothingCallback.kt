/*
 * Do-nothing action; the preview passes it as onClickLetsTalk.
 */
package app.mainscreen

object NothingCallback : Function0<Unit> {
    override operator fun invoke() {}
}
