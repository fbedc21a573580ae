/*
 * Delivers a result to the activity-result registry. It looks up the key registered for the
 * request index. It then either hands the value to that key's callback or stores it in g as
 * pending. With no key for the index, the value is dropped.
 */
package androidx.activity;

// Delivers a result to the registered callback, or stores it as pending.
public final class h_2 implements Runnable {
    public final ComponentActivity$b e;

    public final f.a_2.a_3 d;

    public final int c;

    public h_2(final ComponentActivity$b registry, final int requestIndex, final f.a_2.a_3 result) {
        this.e = registry;
        this.c = requestIndex;
        this.d = result;
    }

    @Override
    public final void run() {
        final Object value = this.d.a;
        final androidx.activity.result.f_2 registry = this.e;
        final String key = (String) registry.b.get(this.c);
        if (key != null) {
            final androidx.activity.result.f_2.a_2 entry = (androidx.activity.result.f_2.a_2) registry.f.get(key);
            if (entry != null) {
                final androidx.activity.result.b_2 callback = entry.a;
                if (callback != null) {
                    // remove() returns true only once per key until the key is added to e again,
                    // so the callback sees at most one value. If the key was absent, the method
                    // returns without storing anything.
                    if (registry.e.remove(key)) {
                        callback.a(value);
                    }
                    return;
                }
            }
            // With no entry or no callback, the key leaves h and g keeps the value, replacing any
            // value already stored under it.
            registry.h.remove(key);
            registry.g.put(key, value);
        }
    }
}
