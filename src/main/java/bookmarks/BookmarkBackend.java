/*
 * Single-value enum naming the bookmark backend, with a cached Kotlin entries list.
 */
package bookmarks;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookmarkBackend {
    FIRESTORE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
