/*
 * Passes false to the visibility callback each time it is invoked.
 */
package app.art

internal class HideAction(
    private val onVisibilityChange: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onVisibilityChange(false)
    }
}
