/*
 * No-op callback object; the preview screen passes it as its back handler.
 */
package app.theme2

internal object EmptyAction : () -> Unit {

    override fun invoke(): Unit = Unit
}
