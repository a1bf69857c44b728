// Stand-in for com.google.firebase.firestore.FieldValue (firebase-firestore, not served on Maven Central).
// The in-memory store is its own server: the timestamp is set when the document is written.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public abstract class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue() {};

    @NonNull
    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
