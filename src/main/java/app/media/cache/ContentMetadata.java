/*
 * Read-only access to named cache metadata, with static helpers that read the redirect URI and
 * content length under fixed keys.
 */
package app.media.cache;

import android.net.Uri;

public interface ContentMetadata {
    static Uri getRedirectUri(ContentMetadata cacheMetadata) {
        String redirectUri = cacheMetadata.getString("exo_redir", null);
        if (redirectUri == null) return null;
        return Uri.parse(redirectUri);
    }

    static long getContentLength(ContentMetadata cacheMetadata) {
        // Returns -1 when no length has been stored.
        return cacheMetadata.getLong("exo_len", -1);
    }

    long getLong(String name, long defaultValue);

    String getString(String name, String defaultValue);
}
