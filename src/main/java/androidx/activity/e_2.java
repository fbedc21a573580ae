/*
 * Context-available callback. For kind 0 it forwards the context to ComponentActivity.c. For any
 * other kind it forwards to o_2.g, which then requires the stored activity to actually be an o_2
 * or the cast fails.
 */
package androidx.activity;

import android.content.Context;

public final class e_2 implements e.b_2 {
    public final int a;

    public final ComponentActivity b;

    public e_2(ComponentActivity activity, int kind) {
        this.a = kind;
        this.b = activity;
    }

    @Override
    public final void a(final Context context) {
        final int kind = this.a;
        final ComponentActivity componentActivity = this.b;
        switch (kind) {
            default: {
                androidx.fragment.app.o_2.g((androidx.fragment.app.o_2)componentActivity, context);
                return;
            }
            case 0: {
                ComponentActivity.c(componentActivity, context);
                return;
            }
        }
    }
}
