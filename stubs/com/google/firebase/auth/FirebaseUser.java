// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served on Maven Central).
package com.google.firebase.auth;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final String uid;
    @Nullable private final String displayName;
    @Nullable private final String email;
    private final String providerId;
    @Nullable private String idToken;
    private long idTokenExpiration;
    long authTimestamp;

    FirebaseUser(String uid, @Nullable String displayName, @Nullable String email, String providerId) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.providerId = providerId;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @NonNull
    @Override
    public String getProviderId() {
        return "firebase";
    }

    /** One entry: the provider this account signs in with. */
    @NonNull
    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(() -> providerId);
    }

    /** An ID token is valid for an hour from when it is made. */
    private static final long ID_TOKEN_LIFETIME_SECONDS = 3600;

    /** The token is kept until a refresh is forced. */
    @NonNull
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // A kept token is handed out even after its hour has passed, unlike the service, which
        // refreshes an expired token without being forced.
        if (idToken == null || forceRefresh) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            // The token is the uid plus random bytes, not a signed JWT.
            idToken = uid + "." + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            idTokenExpiration = System.currentTimeMillis() / 1000 + ID_TOKEN_LIFETIME_SECONDS;
        }
        return Tasks.forResult(new GetTokenResult(idToken, authTimestamp, idTokenExpiration));
    }
}
