/*
 * Lists the intro animation steps in play order, each with a duration and a start delay in
 * milliseconds; a fast flag cuts both values to a tenth.
 */
package app.onboarding.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntroPhase {
    INITIAL(0, 0),
    LOGO_APPEARS(1000, 500),
    MOTTO_APPEARS(1000, 0),
    MOTTO_DISAPPEARS(1000, 1000),
    LOGO_GOES_TO_TOP(750, 0),
    MISSION_APPEARS(1000, 500),
    BUTTON_APPEARS(1000, 1000);

    private final int durationMillis;
    private final int delayMillis;

    /**
     * Kotlin enum entries list, built once from values() in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    IntroPhase(int durationMillis, int delayMillis) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
    }

    /**
     * With fast set, integer division gives a tenth, e.g. LOGO_GOES_TO_TOP 750 becomes 75 and
     * INITIAL stays 0.
     */
    public final int getDurationMillis(boolean fast) {
        return fast ? durationMillis / 10 : durationMillis;
    }

    public final int getDelayMillis(boolean fast) {
        return fast ? delayMillis / 10 : delayMillis;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
