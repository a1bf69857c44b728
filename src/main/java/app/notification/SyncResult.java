/*
 * Three result values, SUCCESS, FAILED and NOT_EXECUTED, also exposed as a cached EnumEntries
 * list.
 */
package app.notification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncResult {
    SUCCESS,
    FAILED,
    NOT_EXECUTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
