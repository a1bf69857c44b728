// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads, not usable from Maven Central).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Unlike the real class, this does not extend AdError.
 */
public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDomain() {
        return domain;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoadAdError(code=" + code + ", message=" + message + ", domain=" + domain + ")";
    }
}
