// Stand-in for com.google.firebase.firestore.EventListener (firebase-firestore, not served on Maven Central).
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
