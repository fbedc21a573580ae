/*
 * Do-nothing action; the preview passes it as onClickViewMoreTopics.
 */
package app.mainscreen

object SilentCallback : Function0<Unit> {
    override operator fun invoke() {}
}
