/*
 * Static helpers that map int codes to HTTP method names and to two sets of status names, test
 * codes 1 to 4 with two predicates, and shorten StringBuilder and composer call sequences. a(0)
 * and codes outside 1 to 4 in the predicates throw. The name mappers return null or the text
 * "null" for unknown codes.
 */
package androidx.activity;

import ge.g2_2$a;

import u1.g_2$a_2$a;

public final class g_2 {
    // Maps a method value through its switch table to the HTTP method name; null when unmapped.
    public static String a(final int i) {
        final int[] methods = g2_2$a.a;
        // Codes start at 1, so 0 has no slot in the table, and i minus one is the table index.
        if (i == 0) {
            throw null;
        }
        switch (methods[i - 1]) {
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            case 4:
                return "HEAD";
            case 5:
                return "GET";
            default:
                return null;
        }
    }

    /**
     * True for 1 and 2, false for 3 and 4, and throws otherwise. For example, 3 fails the first
     * test, passes the 3-or-4 check and sets b3 to false.
     */
    public static boolean b(final int i) {
        final boolean b = i == 1;
        boolean b3 = b || i == 2;
        if (!b && i != 2) {
            if (i != 3 && i != 4) {
                throw null;
            }
            b3 = false;
        }
        return b3;
    }

    /**
     * True for 1 and 3, false for 2 and 4, and throws for any other code.
     */
    public static boolean c(final int i) {
        if (i == 1 || i == 3) {
            return true;
        }
        if (i == 2 || i == 4) {
            return false;
        }
        throw null;
    }

    /**
     * Appends both strings to the caller's builder and returns its whole contents, not just the
     * two strings.
     */
    public static String d(final StringBuilder sb, final String str, final String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String e(final StringBuilder sb, final String str, final String str2, final String str3, final String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * Passes s and s2 to lp.i.e and returns a new empty builder; s is not appended to it.
     */
    public static StringBuilder f(final String s, final String s2) {
        lp.i.e((Object)s, s2);
        return new StringBuilder();
    }

    public static void g(final int n, final n0.i composer, final int i, final g_2$a_2$a setBlockFn) {
        composer.A(n);
        composer.r(i, setBlockFn);
    }

    /**
     * Appends the same way as e() above, but returns nothing, so the caller reads sb afterwards.
     */
    public static void h(final StringBuilder sb, final String str, final long i, final String str2) {
        sb.append(str);
        sb.append(i);
        sb.append(str2);
    }

    public static void i(final n0.i composer) {
        composer.E();
        composer.F();
        composer.E();
        composer.E();
    }

    /**
     * Codes 1 to 3 map to three stage names; other codes give the text "null".
     */
    public static String j(final int n) {
        String s;
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    s = "null";
                } else {
                    s = "DECODE_DATA";
                }
            }
            else {
                s = "SWITCH_TO_SOURCE_SERVICE";
            }
        }
        else {
            s = "INITIALIZE";
        }
        return s;
    }

    /**
     * Codes 1 to 3 map to three document-state names; other codes give the text "null".
     */
    public static String k(final int n) {
        String s;
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    s = "null";
                } else {
                    s = "SYNCED";
                }
            }
            else {
                s = "HAS_COMMITTED_MUTATIONS";
            }
        }
        else {
            s = "HAS_LOCAL_MUTATIONS";
        }
        return s;
    }
}
