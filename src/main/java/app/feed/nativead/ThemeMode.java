/*
 * Two theme modes, each carrying a lowercase string key that getKey returns.
 */
package app.feed.nativead;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
    DARK("dark"),
    LIGHT("light");

    /**
     * Built once from values(), so getEntries returns DARK then LIGHT without copying the array on
     * each call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    private ThemeMode(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
