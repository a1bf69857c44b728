/*
 * Two-valued choice, Min or Max, whose constants are also exposed as a cached Kotlin EnumEntries
 * list.
 */
package app.layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntrinsicSize {
    Min,
    Max;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
