// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore, not served on Maven Central).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    FirebaseFirestoreException(@NonNull String message) {
        super(message);
    }
}
