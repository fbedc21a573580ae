/*
 * Holds a public RxJava Disposable named callback and an abort method.
 */
package app.tracking;

public final class ActionStub {
  public io.reactivex.disposables.Disposable callback;

  public final void abort() {
    throw null;
  }
}
