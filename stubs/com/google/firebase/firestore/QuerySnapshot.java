// Stand-in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore, not served on Maven Central).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * Unlike Firestore's QuerySnapshot, this stub offers no iteration, size or metadata.
 */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    @NonNull
    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
