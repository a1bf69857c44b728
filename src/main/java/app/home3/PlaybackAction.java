/*
 * Two playback commands; getEntries exposes a Kotlin EnumEntries list built once from values() in
 * declaration order.
 */
package app.home3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackAction {
    Play,
    Pause;

    private static final EnumEntries<PlaybackAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlaybackAction> getEntries() {
        return $ENTRIES;
    }
}
