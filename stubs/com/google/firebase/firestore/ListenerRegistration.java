// Stand-in for com.google.firebase.firestore.ListenerRegistration (firebase-firestore, not served on Maven Central).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
