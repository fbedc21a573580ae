package app.tracking;

public final class ActionStub {
  public io.b_2 callback;

  /**
   * throw null raises NullPointerException, so this never returns normally.
   */
  public final void abort() {
    throw null;
  }
}
