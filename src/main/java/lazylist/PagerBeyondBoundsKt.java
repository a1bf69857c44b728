/*
 * Supplies a PagerBeyondBoundsState remembered across recompositions and rebuilt only when the
 * pager state or the beyond-viewport count changes. For each input the changed flags either mark
 * it as changed, when its bits equal 4, or leave the comparison to the composer.
 */
package lazylist;

import lazylayout.BeyondBoundsState;

import runtime.Composer;
import runtime.ComposerTracing;

public abstract class PagerBeyondBoundsKt {
    public static final BeyondBoundsState rememberPagerBeyondBoundsState(PagerState pagerState, int beyondViewportPageCount, Composer composer, int changedFlags) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(373558254, changedFlags, -1, "androidx.compose.foundation.pager.rememberPagerBeyondBoundsState (PagerBeyondBoundsModifier.kt:25)");
        }
        // Both change checks run so that the composer records each input.
        int invalid = ((changedFlags & 0xe ^ 6) > 4 && composer.changed(pagerState) || (changedFlags & 6) == 4 ? 1 : 0)
                | ((changedFlags & 0x70 ^ 0x30) > 32 && composer.changedInt(beyondViewportPageCount) || (changedFlags & 0x30) == 32 ? 1 : 0);
        Object value = composer.rememberedValue();
        // A rebuild also happens on the first composition, when the slot still holds the empty
        // sentinel.
        if (invalid != 0 || value == Composer.Companion.getEmpty()) {
            value = new PagerBeyondBoundsState(pagerState, beyondViewportPageCount);
            composer.updateRememberedValue(value);
        }
        PagerBeyondBoundsState pagerBeyondBoundsState = (PagerBeyondBoundsState) value;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return pagerBeyondBoundsState;
    }
}
