// Stand-in for com.google.firebase.auth.FacebookAuthProvider (firebase-auth, not served on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {
    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
