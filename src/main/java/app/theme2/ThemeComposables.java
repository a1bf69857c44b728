/*
 * Holds one composable lambda, created once when the class loads, and hands that same instance to
 * every caller as themed content. When invoked, it either skips to its group end or runs a body
 * that only opens and closes a trace section while tracing is active.
 */
package app.theme2;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ThemeComposables {

    public static final ThemeComposables INSTANCE = new ThemeComposables();

    /**
     * The key -2096647709 identifies this lambda to the composer and is repeated in the trace
     * call; false turns off tracking of lambda changes.
     */
    private static Function2 themedContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2096647709, false,
            (Function2) (composer, changed) -> buildContent((Composer) composer, (Integer) changed));

    private static final Unit buildContent(Composer composer, int i) {
        // The low two bits of the changed mask decide execution: a value of 2 allows skipping, and
        // any other value runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2096647709, i, -1, "jalvero.starship.core.uikit.theme.ComposableSingletons$BrideRiaThemeKt.lambda$-2096647709.<anonymous> (BrideRiaTheme.kt:119)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getThemedContent() {
        return themedContent;
    }
}
