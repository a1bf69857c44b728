// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served on Maven Central).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    @NonNull
    public Task<Void> delete() {
        // Returns an already completed task; the service's task waits for the server.
        firestore.delete(collection, id);
        return Tasks.forResult(null);
    }
}
