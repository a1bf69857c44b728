// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore, not served on Maven Central).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection);
    }

    /** Stores a new document under a generated id. */
    @NonNull
    public Task<DocumentReference> add(@NonNull Map<String, Object> data) {
        String id = firestore.add(collection, data);
        return Tasks.forResult(new DocumentReference(firestore, collection, id));
    }
}
