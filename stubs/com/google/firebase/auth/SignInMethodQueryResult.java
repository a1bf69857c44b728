// Stand-in for com.google.firebase.auth.SignInMethodQueryResult (firebase-auth, not served on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.List;

public interface SignInMethodQueryResult {
    @Nullable
    List<String> getSignInMethods();
}
