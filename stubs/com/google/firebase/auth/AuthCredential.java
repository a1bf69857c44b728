// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth, not served on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class AuthCredential {
    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    @NonNull
    public String getProvider() {
        return provider;
    }

    /**
     * Firebase's AuthCredential has no such token getter.
     */
    String getToken() {
        return token;
    }
}
