/*
 * Function object of type () -> Unit; invoking it has no effect.
 */
package app.promote

class NoOpCallback : () -> Unit {
    override fun invoke() {

    }
}
