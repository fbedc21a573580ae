/*
 * A shared no-op zero-argument callback; invoking it does nothing.
 */
package app.home

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
