/*
 * Callback of type () -> Unit whose invoke returns without doing anything.
 */
package app.promote

class NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
