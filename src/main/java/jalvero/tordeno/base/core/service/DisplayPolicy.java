/*
 * Three-way display choice: force skipping, force displaying, or NONE. The entries are cached once
 * as a Kotlin EnumEntries list.
 */
package jalvero.tordeno.base.core.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayPolicy {
    FORCE_SKIP,
    FORCE_DISPLAY,
    NONE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
