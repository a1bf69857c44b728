/*
 * Tries to keep the total length of tracked spans within maxSize by removing the span with the
 * oldest touch time first. The cache reports each added, removed and touched span. The evictor
 * mirrors these in a sorted set and a running total, and asks the cache to remove spans until the
 * total fits.
 */
package app.media.cache;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheEvictor;

import java.util.TreeSet;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxSize;
    private final TreeSet spans;
    /**
     * Sum of the lengths of the spans in the set. Only onSpanAdded and onSpanRemoved change it.
     */
    private long totalSize;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxSize = maxBytes;
        this.spans = new TreeSet<CacheSpan>((lhs, rhs) -> {
            return LeastRecentlyUsedCacheEvictor.compareSpans(lhs, rhs);
        });
    }

    // Orders by last touch time, then by key and position
    private static int compareSpans(CacheSpan leastRecentlyUsed, CacheSpan mostRecentlyUsed) {
        long firstTouch = leastRecentlyUsed.lastTouchTimestamp;
        long secondTouch = mostRecentlyUsed.lastTouchTimestamp;
        if (firstTouch - secondTouch == 0) {
            return leastRecentlyUsed.compareByKey(mostRecentlyUsed);
        } else {
            return firstTouch < secondTouch ? -1 : 1;
        }
    }

    private void evictCache(Cache cache, long requiredSpace) {
        while (true) {
            if ((this.totalSize + requiredSpace) > this.maxSize && !this.spans.isEmpty()) {
                // The first element is the least recently touched span. The loop ends only if
                // removeSpan calls back into onSpanRemoved, which shrinks both spans and
                // totalSize; it also stops once the set is empty, even if the total is still over
                // the limit.
                cache.removeSpan((CacheSpan) this.spans.first());
            } else {
                return;
            }
        }
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
        this.spans.remove(span);
        this.totalSize -= span.length;
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
        this.spans.add(span);
        this.totalSize += span.length;
        this.evictCache(cache, 0);
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        // A touch is a remove followed by an add, so the span is re-sorted under its new
        // timestamp.
        this.onSpanRemoved(cache, oldSpan);
        this.onSpanAdded(cache, newSpan);
    }

    @Override
    public boolean requiresCacheSpanTouches() {
        return true;
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        // -1 means the length is unknown, so nothing is freed in advance. Example: with maxSize
        // 100, totalSize 80 and length 30, spans are evicted until totalSize is at most 70.
        if (length != -1) {
            this.evictCache(cache, length);
        }
    }

    @Override
    public void onCacheInitialized() {
    }
}
