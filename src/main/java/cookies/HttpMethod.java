/*
 * Lists the supported HTTP methods and exposes them as a cached Kotlin EnumEntries list in
 * declaration order.
 */
package cookies;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HttpMethod {
    GET,
    POST;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
