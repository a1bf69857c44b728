/*
 * Maps a MediaItem to a cache key. DEFAULT prefers customCacheKey and falls back to the URI
 * string.
 */
package app.media.cache;

import media.MediaItem;

public interface CacheKeyFactory {
    CacheKeyFactory DEFAULT = item -> {
        String customCacheKey = item.customCacheKey;
        return customCacheKey != null ? customCacheKey : item.uri.toString();
    };

    String buildKey(MediaItem item);
}
