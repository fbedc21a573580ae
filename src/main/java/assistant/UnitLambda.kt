/*
 * A no-op () -> Unit callable shared through one static instance.
 */
package assistant

class UnitLambda : (() -> Unit) {
    override fun invoke() {}
    companion object {
        @JvmField
        val instance = UnitLambda()
    }
}
