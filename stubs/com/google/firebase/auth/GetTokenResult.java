// Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth, not served on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {
    @Nullable private final String token;
    private final long authTimestamp;
    private final long expirationTimestamp;

    GetTokenResult(@Nullable String token, long authTimestamp, long expirationTimestamp) {
        this.token = token;
        this.authTimestamp = authTimestamp;
        this.expirationTimestamp = expirationTimestamp;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    /** Seconds since the epoch of the sign-in that the token stands for. */
    public long getAuthTimestamp() {
        return authTimestamp;
    }

    /** Seconds since the epoch at which the token stops being valid. */
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }
}
