// Stand-in for Cloud Firestore's FieldValue (firebase-firestore is not served here): only
// increment(n). Adding to a missing or non-numeric field sets it to n, as Firestore does.
package com.google.firebase.firestore;

public final class FieldValue {
    private final Number operand;

    private FieldValue(Number operand) {
        this.operand = operand;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    public static FieldValue increment(double l) {
        return new FieldValue(l);
    }

    /** The value to store: plain values as given, an increment added to the current value. */
    static Object apply(Object current, Object value) {
        if (!(value instanceof FieldValue)) {
            return value;
        }
        Number operand = ((FieldValue) value).operand;
        if (!(current instanceof Number)) {
            return operand;
        }
        Number base = (Number) current;
        boolean integral = !(base instanceof Double || base instanceof Float || operand instanceof Double);
        return integral ? (Object) (base.longValue() + operand.longValue())
                : (Object) (base.doubleValue() + operand.doubleValue());
    }
}
