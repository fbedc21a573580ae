/*
 * Singleton callback that accepts a String and ignores it.
 */
package app.chat.screen

object NoOpStringAction : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
