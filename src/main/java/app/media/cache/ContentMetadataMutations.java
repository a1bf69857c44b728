/*
 * Collects pending metadata edits: set records a value under a name and remove records a name to
 * delete, and each cancels the other for the same name. The getters return unmodifiable snapshots,
 * which DefaultContentMetadata.copyWithMutations applies by first deleting the removed names and
 * then writing the set values.
 */
package app.media.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import util.NullChecks;

public class ContentMetadataMutations {
    private final Map values = new HashMap();
    private final List removedNames = new ArrayList();

    /**
     * Dropping the name from removedNames lets a later set undo an earlier remove.
     * ArrayList.remove drops only the first occurrence of the name.
     */
    private ContentMetadataMutations setValue(String name, Object value) {
        this.values.put((String) NullChecks.check(name), NullChecks.check(value));
        this.removedNames.remove(name);
        return this;
    }

    public static ContentMetadataMutations setContentLength(ContentMetadataMutations cacheMetadataMutations, long length) {
        return cacheMetadataMutations.set("exo_len", length);
    }

    public static ContentMetadataMutations setRedirectUri(ContentMetadataMutations cacheMetadataMutations, Uri uri) {
        // A null URI deletes the stored redirect rather than writing a value.
        if (uri == null) return cacheMetadataMutations.remove("exo_redir");
        return cacheMetadataMutations.set("exo_redir", uri.toString());
    }

    public Map getMutations() {
        HashMap copy = new HashMap(this.values);
        Iterator iterator = copy.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            Object value = entry.getValue();
            // byte arrays are copied so callers cannot change the stored values
            if (value instanceof byte[]) {
                byte[] bytes = (byte[])value;
                entry.setValue(Arrays.copyOf(bytes, bytes.length));
            }
        }

        return Collections.unmodifiableMap(copy);
    }

    public List getRemovedNames() {
        ArrayList copy = new ArrayList(this.removedNames);
        return Collections.unmodifiableList(copy);
    }

    public ContentMetadataMutations remove(String name) {
        // Duplicates are not filtered, so removing the same name twice lists it twice.
        this.removedNames.add(name);
        this.values.remove(name);
        return this;
    }

    public ContentMetadataMutations set(String name, long value) {
        return this.setValue(name, value);
    }

    public ContentMetadataMutations set(String name, String value) {
        return this.setValue(name, value);
    }
}
