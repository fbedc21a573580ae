// Stand-in for Cloud Firestore's FirebaseFirestore (com.google.firebase:firebase-firestore is not
// served here): a small working in-memory document store for this process, with only the calls
// the app makes (getInstance(), collection(name)).
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document path ("collection/id") to its fields; only documents that were written. */
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> fields = documents.get(path);
        return fields == null ? null : new LinkedHashMap<>(fields);
    }

    synchronized void write(String path, Map<String, Object> fields) {
        documents.put(path, new LinkedHashMap<>(fields));
    }
}
