/*
 * Three severity levels; $ENTRIES is built once from values() as an entries list.
 */
package diagnostics;

import enums.EnumEntries;
import enums.EnumEntriesKt;

public enum Severity {
    WARNING,
    ERROR,
    HIDDEN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
