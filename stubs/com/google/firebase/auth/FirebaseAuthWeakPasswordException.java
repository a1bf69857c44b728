// Stand-in for com.google.firebase.auth.FirebaseAuthWeakPasswordException (firebase-auth, not served on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
