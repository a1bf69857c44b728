/*
 * Lists three identifier kinds and caches an EnumEntries view of values() once, during static
 * initialization.
 */
package ads.targeting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IdentifierType {
    PPID,
    EMAIL,
    READER_ID;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
