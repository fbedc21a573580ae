/*
 * Saved-state provider whose a() builds a Bundle by forwarding to one of four owner types chosen
 * by the kind. Kind 0 uses a ComponentActivity, 1 a fragment o_2, 2 a y_2 through U(), and any
 * other value an l0_2.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.y_2;
import androidx.lifecycle.l0_2;

// Saved-state provider that builds a Bundle from b, chosen by a.
public final class d_2 implements androidx.savedstate.a_2.b_2 {
    /**
     * Must match the runtime type of b, because a() casts without checking.
     */
    public final int a;

    public final Object b;

    public d_2(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Bundle a() {
        final int kind = this.a;
        final Object owner = this.b;
        switch (kind) {
            default: {
                return l0_2.a((l0_2)owner);
            }
            case 2: {
                return ((y_2)owner).U();
            }
            case 1: {
                return androidx.fragment.app.o_2.h((androidx.fragment.app.o_2)owner);
            }
            case 0: {
                return ComponentActivity.b((ComponentActivity)owner);
            }
        }
    }
}
