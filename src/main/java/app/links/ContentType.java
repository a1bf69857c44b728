/*
 * Lists content kinds, each paired with a fixed string key returned by getKey(); getEntries()
 * returns Kotlin EnumEntries built once from values() when the enum initialises.
 */
package app.links;

public enum ContentType {
    ARTICLE("article"),
    CONTENT_CARD("contentCard"),
    INAPP_MESSAGE("inAppMessage"),
    MENU("menuSections"),
    PROFILE("profile"),
    VERTICAL_VIDEO("verticalVideo"),
    WEB_POST("webPost");

    public static final kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
    public final String getKey() {
        return key;
    }

    private final String key;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    ContentType(String str) {
        this.key = str;
    }

}
