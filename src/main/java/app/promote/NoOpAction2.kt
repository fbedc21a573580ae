/*
 * Callback object of type () -> Unit whose invoke does nothing.
 */
package app.promote

class NoOpAction2 : () -> Unit {
    override fun invoke() {

    }
}
