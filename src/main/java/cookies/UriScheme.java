/*
 * Lists the URI schemes HTTP and HTTPS, exposed as a Kotlin EnumEntries list built once from
 * values().
 */
package cookies;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UriScheme {
    HTTP,
    HTTPS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
