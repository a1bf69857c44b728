// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException (firebase-auth, not served on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
