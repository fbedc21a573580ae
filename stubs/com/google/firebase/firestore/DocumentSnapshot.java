// Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore is not served here): the
// fields as they were when read, or null data for a document never written.
package com.google.firebase.firestore;

import java.util.Map;

public final class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
