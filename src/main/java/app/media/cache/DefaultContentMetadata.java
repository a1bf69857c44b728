/*
 * Immutable metadata map in which every value is stored as a byte array: longs as eight big-endian
 * bytes and strings as UTF-8. New versions are made with copyWithMutations, which copies the map,
 * drops removed names, encodes the set values and returns the same instance when nothing changed.
 * Equality compares byte contents key by key, and the hash is computed from the entries once and
 * then cached.
 */
package app.media.cache;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class DefaultContentMetadata implements ContentMetadata {
    public static final DefaultContentMetadata EMPTY = new DefaultContentMetadata(Collections.EMPTY_MAP);
    /**
     * Zero means not yet computed, so a map whose hash sums to 0, such as EMPTY, is recomputed on
     * every call.
     */
    private int cachedHashCode;
    private final Map values;

    public DefaultContentMetadata(Map map) {
        this.values = Collections.unmodifiableMap(map);
    }

    private static void putEncodedValues(HashMap target, Map source) {
        Iterator iterator = source.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            // Keys that already exist are overwritten, so a mutation replaces an old value.
            target.put((String)entry.getKey(), toBytes(entry.getValue()));
        }

    }

    private static Map applyMutations(Map otherValues, ContentMetadataMutations mutations) {
        HashMap result = new HashMap(otherValues);
        // Removals run before puts, so a name that is both removed and set ends up with the new
        // value.
        removeAll(result, mutations.getRemovedNames());
        putEncodedValues(result, mutations.getMutations());
        return result;
    }

    private static byte[] toBytes(Object obj) {
        // ByteBuffer defaults to big-endian, so 1L becomes seven zero bytes followed by a 1, and
        // getLong reads it back the same way.
        if (obj instanceof Long) return ByteBuffer.allocate(8).putLong(((Long) obj).longValue()).array();
        if (obj instanceof String) return ((String) obj).getBytes(StandardCharsets.UTF_8);
        // Any other type, such as Integer, is rejected with IllegalArgumentException.
        if (obj instanceof byte[]) return (byte[]) obj;
        throw new IllegalArgumentException();
    }

    private static boolean sameValues(Map first, Map second) {
        if (first.size() != second.size()) return false;

        Iterator iterator = first.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            // A key missing from second yields null, and Arrays.equals of a stored array with null
            // is false.
            if (!Arrays.equals((byte[])entry.getValue(), (byte[])second.get(entry.getKey()))) {
                return false;
            }
        }

        return true;
    }

    private static void removeAll(HashMap map, List removedNames) {
        for(int i = 0; i < removedNames.size(); ++i) {
            map.remove(removedNames.get(i));
        }

    }

    @Override
    public final long getLong(String name, long defaultValue) {
        byte[] bytes = (byte[])this.values.get(name);
        if (bytes != null) {
            // Reads the first eight bytes, so a value stored as a string shorter than eight bytes
            // throws BufferUnderflowException.
            return ByteBuffer.wrap(bytes).getLong();
        } else {
            return defaultValue;
        }
    }

    @Override
    public final String getString(String name, String defaultValue) {
        byte[] bytes = (byte[])this.values.get(name);
        String result;
        if (bytes != null) {
            result = new String(bytes, StandardCharsets.UTF_8);
        } else {
            result = defaultValue;
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other != null && DefaultContentMetadata.class == other.getClass()) {
            return sameValues(this.values, ((DefaultContentMetadata)other).values);
        }
        return false;
    }

    public DefaultContentMetadata copyWithMutations(ContentMetadataMutations cacheMetadataMutations) {
        Map mutatedValues = applyMutations(this.values, cacheMetadataMutations);
        // When the mutations change nothing, the existing instance is returned and the new map is
        // discarded.
        if (sameValues(this.values, mutatedValues)) {
            return this;
        }
        return new DefaultContentMetadata(mutatedValues);
    }

    public Set entrySet() {
        return this.values.entrySet();
    }

    @Override
    public int hashCode() {
        int hash = cachedHashCode;
        if (hash == 0) {
            Iterator iterator = values.entrySet().iterator();
            hash = 0;
            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                // Entry hashes are summed, so the result does not depend on iteration order.
                hash += ((String) entry.getKey()).hashCode() ^ Arrays.hashCode((byte[]) entry.getValue());
            }
            cachedHashCode = hash;
        }
        return hash;
    }
}
