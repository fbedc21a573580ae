/*
 * A shared string callback that accepts any string and does nothing with it.
 */
package app.chat.screen

object StringNoOpCallback : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
