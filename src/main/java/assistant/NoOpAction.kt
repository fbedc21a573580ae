/*
 * A zero-argument callback whose invoke does nothing.
 */
package assistant

public object NoOpAction: Function0<Unit> {
    public override operator fun invoke() {
    }
}
