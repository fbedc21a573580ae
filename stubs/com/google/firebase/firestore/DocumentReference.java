// Stand-in for Cloud Firestore's DocumentReference (firebase-firestore is not served here):
// get/set/update act on the in-memory store at once and return completed tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Firestore, whose tasks complete later, each call here has already finished when it
 * returns.
 */
public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore.read(path)));
    }

    /** Replaces the document with the map's entries or the object's fields. */
    public Task<Void> set(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : fieldsOf(data).entrySet()) {
            fields.put(entry.getKey(), FieldValue.apply(null, entry.getValue()));
        }
        firestore.write(path, fields);
        return Tasks.forResult(null);
    }

    /** Updates fields of an existing document; fails when the document was never written. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        synchronized (firestore) {
            Map<String, Object> fields = firestore.read(path);
            if (fields == null) {
                return Tasks.forException(new IllegalStateException("No document to update: " + path));
            }
            fields.put(field, FieldValue.apply(fields.get(field), value));
            // An unpaired trailing field name is skipped here, where Firestore throws
            // IllegalArgumentException.
            for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
                String name = (String) moreFieldsAndValues[i];
                fields.put(name, FieldValue.apply(fields.get(name), moreFieldsAndValues[i + 1]));
            }
            firestore.write(path, fields);
        }
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fieldsOf(Object data) {
        if (data instanceof Map) {
            return (Map<String, Object>) data;
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        // Reads every non-static, non-transient declared field, private ones included, where
        // Firestore maps public fields and getters.
        for (Class<?> type = data.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field f : type.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    fields.putIfAbsent(f.getName(), f.get(data));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("Cannot read field " + f.getName(), e);
                }
            }
        }
        return fields;
    }
}
