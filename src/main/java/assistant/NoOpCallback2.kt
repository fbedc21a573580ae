/*
 * A separate singleton callback whose invoke likewise does nothing.
 */
package assistant

public object NoOpCallback2: Function0<Unit> {
    public override operator fun invoke() {
    }
}
