package app.theme2;

import app.ui.modifier.DarkThemeHelper;

import easing.q1_2;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

/**
 * Getters taking a composer pick the Dark or Light palette by the current theme; the rest return
 * one fixed color.
 */
public final class ThemePalette {

    public static final ThemePalette INSTANCE = new ThemePalette();
    private static final long backgroundValue = q1_2.d(4293729315L);
    private static final long brandValue = q1_2.d(4278221567L);
    /**
     * Same value as DarkPalette.surface, held separately.
     */
    private static final long onBackgroundValue = q1_2.d(4292796126L);
    private static final long onSurfaceValue = q1_2.d(4286479998L);
    private static final long surfaceValue = q1_2.d(4292935706L);

    private ThemePalette() {
    }

    public final long getAlternativeIconColor(Composer composer, int i) {
        long color;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-58417472, i, -1, "jalvero.starship.core.uikit.theme.Palette.<get-AlternativeIconColor> (BrideRiaTheme.kt:29)");
        }
        // Icon color maps to each palette's primary, text to surface, principale to accent,
        // secondaire to variant.
        if (DarkThemeHelper.isDarkTheme(composer, 0)) {
            color = DarkPalette.INSTANCE.getPrimary();
        } else {
            color = LightPalette.INSTANCE.getPrimary();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return color;
    }

    public final long getAlternativeTextColor(Composer composer, int i) {
        long color;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(471392064, i, -1, "jalvero.starship.core.uikit.theme.Palette.<get-AlternativeTextColor> (BrideRiaTheme.kt:21)");
        }
        if (DarkThemeHelper.isDarkTheme(composer, 0)) {
            color = DarkPalette.INSTANCE.getSurface();
        } else {
            color = LightPalette.INSTANCE.getSurface();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return color;
    }

    /**
     * Brand, background, surface and their on- colors stay the same in light and dark themes.
     */
    public final long getBrand() {
        return brandValue;
    }

    public final long getLoadingOverlayColor(Composer composer, int i) {
        long color;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(705869358, i, -1, "jalvero.starship.core.uikit.theme.Palette.<get-LoadingOverlayColor> (BrideRiaTheme.kt:39)");
        }
        // Overlay colors are literals here, not palette entries, so palette edits do not change
        // them.
        if (DarkThemeHelper.isDarkTheme(composer, 0)) {
            color = q1_2.d(4063441715L);
        } else {
            color = q1_2.d(4076863487L);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return color;
    }

    public final long getOnSurface() {
        return onSurfaceValue;
    }

    public final long getOnBackground() {
        return onBackgroundValue;
    }

    public final long getBackground() {
        return backgroundValue;
    }

    public final long getSurface() {
        return surfaceValue;
    }

    public final long getVariablesPrincipale(Composer composer, int i) {
        long color;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(21613168, i, -1, "jalvero.starship.core.uikit.theme.Palette.<get-VariablesPrincipale> (BrideRiaTheme.kt:55)");
        }
        if (DarkThemeHelper.isDarkTheme(composer, 0)) {
            color = DarkPalette.INSTANCE.getAccent();
        } else {
            color = LightPalette.INSTANCE.getAccent();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return color;
    }

    public final long getVariablesSecondaire(Composer composer, int i) {
        long color;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-717409600, i, -1, "jalvero.starship.core.uikit.theme.Palette.<get-VariablesSecondaire> (BrideRiaTheme.kt:47)");
        }
        if (DarkThemeHelper.isDarkTheme(composer, 0)) {
            color = DarkPalette.INSTANCE.getVariant();
        } else {
            color = LightPalette.INSTANCE.getVariant();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return color;
    }

    /**
     * Chooses by the caller's flag alone, not by the current theme.
     */
    public final long getPaletteColor(boolean z) {
        return q1_2.d(z ? 2579677890L : 2573756520L);
    }
}
