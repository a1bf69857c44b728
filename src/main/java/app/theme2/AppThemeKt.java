package app.theme2;

import app.ui.modifier.DarkThemeHelper;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.ColorSchemeKt;

import easing.o1_2;
import easing.q1_2;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public abstract class AppThemeKt {

    /**
     * Dark and light sets differ only in the factory used, the palette secondary and one later
     * color argument.
     */
    private static final ColorScheme DARK_COLORS = ColorSchemeKt.i(ThemePalette.INSTANCE.getBackground(), o1_2.b.h(), 0L, 0L, 0L, ThemePalette.INSTANCE.getBackground(), 0L, 0L, 0L, ThemePalette.INSTANCE.getBackground(), 0L, 0L, 0L, DarkPalette.INSTANCE.getSecondary(), 0L, 0L, o1_2.b.h(), 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -74276,
            65535, null);
    private static final ColorScheme LIGHT_COLORS = ColorSchemeKt.n(ThemePalette.INSTANCE.getBackground(), o1_2.b.h(), 0L, 0L, 0L, ThemePalette.INSTANCE.getBackground(), 0L, 0L, 0L, ThemePalette.INSTANCE.getBackground(), 0L, 0L, 0L, LightPalette.INSTANCE.getSecondary(), 0L, 0L, o1_2.b.a(), 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -74276,
            65535, null);

    /**
     * i2 is a defaults mask: bit 1 means z was omitted, bit 2 means function2 was omitted.
     */
    public static final void AppTheme(boolean z, Function2 function2, Composer composer, int i, int i2) {
        Composer restartComposer = composer.startRestartGroup(-1656129226);
        // Changed flags: bits 1-2 for the dark flag, bits 4-5 for the content
        int dirty;
        if ((i & 6) == 0) {
            dirty = ((i2 & 1) == 0 && restartComposer.changed(z) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i2 & 2) != 0) {
            // An omitted content argument sets both content bits, 48, without calling G.
            dirty |= 48;
        } else if ((i & 48) == 0) {
            dirty |= restartComposer.changedInstance(function2) ? 32 : 16;
        }
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            restartComposer.startDefaults();
            if ((i & 1) == 0 || restartComposer.getDefaultsInvalid()) {
                if ((i2 & 1) != 0) {
                    // An omitted dark flag falls back to DarkThemeHelper.isDarkTheme.
                    z = DarkThemeHelper.isDarkTheme(restartComposer, 0);
                    // -15 is ~14, so this clears bits 2, 4 and 8, the dark flag's changed bits.
                    dirty &= -15;
                }
                if ((i2 & 2) != 0) {
                    function2 = ThemeComposables.INSTANCE.getThemedContent();
                }
            } else {
                restartComposer.skipToGroupEnd();
                if ((i2 & 1) != 0) {
                    dirty &= -15;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1656129226, dirty, -1, "jalvero.starship.core.uikit.theme.BrideRiaTheme (BrideRiaTheme.kt:120)");
            }
            // Colors are chosen after defaults are resolved, so an omitted flag follows
            // DarkThemeHelper.
            final ColorScheme colors = z ? DARK_COLORS : LIGHT_COLORS;
            final Function2 content = function2;
            CompositionLocalKt.c(RippleKt.c().d(rippleConfiguration(restartComposer, 0)),
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1790152182, true,
                            (Function2) (innerComposer, changed) -> themeContent(colors, content, (Composer) innerComposer, (Integer) changed),
                            restartComposer, 54),
                    restartComposer, ProvidedValue.i | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final boolean darkTheme = z;
            final Function2 content = function2;
            // The restart lambda captures the resolved flag and content along with the original i
            // and i2.
            scope.updateScope((innerComposer, changed) -> composeThemeWrapper(darkTheme, content, i, i2, (Composer) innerComposer, (Integer) changed));
        }
    }

    private static final Unit themeContent(ColorScheme colors, Function2 function2, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1790152182, i, -1, "jalvero.starship.core.uikit.theme.BrideRiaTheme.<anonymous> (BrideRiaTheme.kt:128)");
            }
            MaterialThemeKt.g(colors, null, null, function2, composer, 0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeThemeWrapper(boolean z, Function2 function2, int i, int i2, Composer composer, int i3) {
        // Re-enters AppTheme with bit 1 of i set and the same defaults mask i2.
        AppTheme(z, function2, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    private static final RippleConfiguration rippleConfiguration(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1399844084, i, -1, "jalvero.starship.core.uikit.theme.<get-RippleConfiguration> (BrideRiaTheme.kt:106)");
        }
        // Ripple color follows the current theme, independent of the z argument passed to
        // AppTheme.
        RippleConfiguration ripple = new RippleConfiguration(DarkThemeHelper.isDarkTheme(composer, 0) ? o1_2.b.g() : q1_2.d(4281545523L), null, 2, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return ripple;
    }
}
