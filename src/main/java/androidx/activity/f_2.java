/*
 * Groups unrelated static helpers with three single-method callbacks. The callbacks are a cursor
 * mapper returning column 0 as a long, a success listener calling b() on its argument, and a
 * continuation yielding a completed task with a null result. The static helpers map small int
 * codes to other ints or names, build strings, fill maps and wrap a few library calls. Several of
 * them throw NullPointerException through throw null for codes outside their cases.
 */
package androidx.activity;

import android.database.Cursor;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ds.b0_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;

import n0.j2_2;

public final class f_2 implements bj.h_2, OnSuccessListener, SuccessContinuation {
    /**
     * True only for codes 4 and 6.
     */
    public static boolean a(final int i) {
        return i == 6 || i == 4;
    }

    /**
     * Maps codes 1 to 8 onto -2 to 5, which is n minus 3; for example, 5 gives 2. Any other code
     * throws.
     */
    public static int b(final int n) {
        switch (n) {
            default: {
                throw null;
            }
            case 8: {
                return 5;
            }
            case 7: {
                return 4;
            }
            case 6: {
                return 3;
            }
            case 5: {
                return 2;
            }
            case 4: {
                return 1;
            }
            case 3: {
                return 0;
            }
            case 2: {
                return -1;
            }
            case 1: {
                return -2;
            }
        }
    }

    /**
     * Returns codes 1 to 4 unchanged and throws for any other value.
     */
    public static int c(final int n) {
        switch (n) {
            default: {
                throw null;
            }
            case 4: {
                return 4;
            }
            case 3: {
                return 3;
            }
            case 2: {
                return 2;
            }
            case 1: {
                return 1;
            }
        }
    }

    /**
     * Passes the command name, the count n and the list to zzh.zzh first, then returns element n2.
     * list.get throws IndexOutOfBoundsException when n2 is out of range.
     */
    public static Object d(final zzbl command, final int n, final List list, final int n2) {
        zzh.zzh(command.name(), n, list);
        return list.get(n2);
    }

    /**
     * Concatenates the three parts; for example, "a=", 5 and ";" give "a=5;".
     */
    public static String e(final String str, final long i, final String str2) {
        final StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder, so sb is changed as well as returned as a string.
     */
    public static String f(final StringBuilder sb, final List list, final char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns an iterator over one new es.b_2. A failure while constructing it is wrapped in
     * ServiceConfigurationError, the error type ServiceLoader iteration uses.
     */
    public static Iterator g() {
        try {
            return Arrays.asList(new b0_2[] { new es.b_2() }).iterator();
        }
        catch (final Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * The map is copied first, so later changes to hashMap don't show through the returned
     * read-only view.
     */
    public static Map h(final HashMap hashMap) {
        return Collections.unmodifiableMap((Map<?, ?>)new HashMap<Object, Object>(hashMap));
    }

    public static void i() {
    }

    public static void j(final int i, final int k, final Class clazz) {
        throw null;
    }

    /**
     * Puts four pairs in order, so a repeated key keeps the value put last.
     */
    public static void k(final int n, final HashMap hashMap, final String s, final int n2, final String s2, final int n3, final String s3, final int n4, final String s4) {
        hashMap.put(s, n);
        hashMap.put(s2, n2);
        hashMap.put(s3, n3);
        hashMap.put(s4, n4);
    }

    public static void l(final int n, final v0.a_2 composable, final j2_2 slot, final n0.j_2 composer, final int n2) {
        composable.U(slot, composer, n);
        composer.e(n2);
    }

    /**
     * Throws ClassCastException for any non-null argument and returns normally only for null.
     */
    public static void m(final Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }

    /**
     * c is passed with s to lp.i.e before being unboxed. The result is true only when the flag is
     * TRUE.
     */
    public static boolean n(final xq.b_2.a_2 flags, final int i, final String s) {
        final Boolean c = flags.c(i);
        boolean b = false;
        lp.i.e((Object)c, s);
        if (c) {
            b = true;
        }
        return b;
    }

    /**
     * Names codes 1 to 3; any other code returns the four-letter text "null", not a null
     * reference.
     */
    public static String o(final int n) {
        String s;
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    s = "null";
                } else {
                    s = "NOT_HELPFUL";
                }
            }
            else {
                s = "NOT_TRUE";
            }
        }
        else {
            s = "HARMFUL";
        }
        return s;
    }

    /**
     * Same pattern as o(): codes 1 to 3 become sort or filter names, and anything else becomes the
     * text "null".
     */
    public static String p(final int n) {
        String s;
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    s = "null";
                } else {
                    s = "CONTAINS";
                }
            }
            else {
                s = "DESCENDING";
            }
        }
        else {
            s = "ASCENDING";
        }
        return s;
    }

    /**
     * Cursor mapper that returns column 0 of the current row, boxed as a Long.
     */
    @Override
    public Object apply(final Object o) {
        return ((Cursor)o).getLong(0);
    }

    @Override
    public void onSuccess(final Object o) {
        ((vn.e_2)o).b();
    }

    /**
     * Ignores its input and returns an already completed task whose result is null.
     */
    @Override
    public Task then(final Object o) {
        return Tasks.forResult((Object)null);
    }
}
