// Stand-in for com.google.firebase.auth.UserInfo (firebase-auth, not served on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public interface UserInfo {
    /** "password", "google.com", "facebook.com" or "firebase". */
    @NonNull
    String getProviderId();
}
