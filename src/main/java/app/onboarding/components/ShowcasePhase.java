/*
 * Lists the showcase animation steps in play order, each with a duration and a start delay in
 * milliseconds, scaled to a tenth when fast.
 */
package app.onboarding.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShowcasePhase {
    INITIAL(0, 0),
    FEATURE_SHOWCASES_APPEAR(1000, 0),
    BUTTONS_APPEAR(1000, 0);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int durationMillis;
    private final int delayMillis;

    ShowcasePhase(int durationMillis, int delayMillis) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
    }

    /**
     * Fast mode divides by ten with integer division, e.g. BUTTONS_APPEAR 1000 becomes 100 while
     * every delay stays 0.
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
