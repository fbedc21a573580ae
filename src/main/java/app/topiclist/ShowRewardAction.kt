/*
 * A no-argument callback that always passes true to onConfirm.
 */
package app.topiclist

class ShowRewardAction(
    private val onConfirm: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm(true)
    }
}
