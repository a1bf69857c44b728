/*
 * Lists link open targets, each with a fixed string key from getKey(); getEntries() returns the
 * Kotlin EnumEntries list built once from values().
 */
package app.links;

public enum LinkOpenTarget {

    APP_BROWSER("appBrowser"),

    DEVICE_BROWSER("deviceBrowser"),

    INTERNAL("internal"),

    MAIL("mail"),

    STORE("store");

    public static final kotlin.enums.EnumEntries<LinkOpenTarget> getEntries() {
        return entries;
    }
    public final String getKey() {
        return key;
    }

    private final String key;

    private static final kotlin.enums.EnumEntries<LinkOpenTarget> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    LinkOpenTarget(String str) {
        this.key = str;
    }

}
