/*
 * Zero-argument function object that returns the result of ComponentActivity.d applied to the
 * stored activity.
 */
package androidx.activity;

public final class c_2 implements kp.a_2 {
    public final ComponentActivity c;

    public c_2(ComponentActivity activity) {
        this.c = activity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.d(this.c);
    }
}
