package app.feed.nativead;

import gt.a_2;
import gt.b_2;

public enum ThemeMode {
    DARK("dark"),
    LIGHT("light");

    /**
     * Built once from values(), so the order is DARK, then LIGHT.
     */
    private static final a_2 ENTRIES = b_2.a(values());
    private final String key;

    private ThemeMode(String key) {
        this.key = key;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
