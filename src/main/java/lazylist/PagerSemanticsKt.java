/*
 * Returns a SemanticState for the pager that is remembered in the composition and rebuilt only
 * when the pager state or the vertical flag changes. For each input the changed flags either mark
 * it as changed, when its bits equal 4, or leave the comparison to the composer.
 */
package lazylist;

import lazylayout.SemanticState;

import runtime.Composer;
import runtime.ComposerTracing;

public abstract class PagerSemanticsKt {
    public static final SemanticState rememberPagerSemanticState(PagerState pagerState, boolean isVertical, Composer composer, int changedFlags) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-786344289, changedFlags, -1, "androidx.compose.foundation.pager.rememberPagerSemanticState (PagerSemantics.kt:26)");
        }
        // Both change checks run so that the composer records each input.
        int invalid = ((changedFlags & 0xe ^ 6) > 4 && composer.changed(pagerState) || (changedFlags & 6) == 4 ? 1 : 0)
                | ((changedFlags & 0x70 ^ 0x30) > 32 && composer.changedBoolean(isVertical) || (changedFlags & 0x30) == 32 ? 1 : 0);
        Object value = composer.rememberedValue();
        // The empty sentinel marks a first composition, which also forces creation.
        if (invalid != 0 || value == Composer.Companion.getEmpty()) {
            value = PagerScrollInfoKt.createPagerScrollInfo(pagerState, isVertical);
            composer.updateRememberedValue(value);
        }
        SemanticState semanticState = (SemanticState) value;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return semanticState;
    }
}
