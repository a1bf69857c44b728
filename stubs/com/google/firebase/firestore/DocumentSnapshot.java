// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, not served on Maven Central).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    @Nullable
    public Object get(@NonNull String field) {
        // Unlike Firestore, a dotted path is not followed into nested maps.
        return data.get(field);
    }

    @NonNull
    public DocumentReference getReference() {
        return reference;
    }
}
