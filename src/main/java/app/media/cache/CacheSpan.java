/*
 * Immutable description of one byte range cached under a key, ordered by key and then by start
 * position.
 */
package app.media.cache;

import java.io.File;

public abstract class CacheSpan implements Comparable {
    public final File file;
    public final boolean hasFile;
    public final String key;
    public final long lastTouchTimestamp;
    public final long length;
    public final long position;

    public CacheSpan(String key, long position, long length, long lastTouchTimestamp, File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        // A null file marks a span with no data on disk, and isHoleFile returns true for it.
        this.hasFile = file != null;
        this.file = file;
        this.lastTouchTimestamp = lastTouchTimestamp;
    }

    public int compareByKey(CacheSpan cacheSpan) {
        if (!this.key.equals(cacheSpan.key)) {
            return this.key.compareTo(cacheSpan.key);
        }
        // Example: with the same key, positions 10 and 40 give a diff of -30, so the result is -1.
        // Spans compare equal only when key and position both match.
        long diff = this.position - cacheSpan.position;
        if (diff == 0l) {
            return 0;
        }
        return diff < 0 ? -1 : 1;
    }

    public boolean isHoleFile() {
        return !this.hasFile;
    }

    public boolean isOpenEnded() {
        // -1 is the sentinel for an unbounded length. Any other value, including 0, is a finite
        // span.
        return this.length == -1;
    }

    @Override
    public int compareTo(Object other) {
        return this.compareByKey((CacheSpan) other);
    }

    @Override
    public String toString() {
        return "[" + this.position + ", " + this.length + "]";
    }
}
