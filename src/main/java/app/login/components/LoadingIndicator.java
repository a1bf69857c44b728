package app.login.components;

import app.layout.Arrangement;
import app.layout.BoxDefaults;
import app.layout.ColumnDefaults;
import app.layout.SizeKt;
import app.layout.SpacerKt;
import app.renbera.ComposeUiNodeFactory;
import app.ui.modifier.BackgroundKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.ProgressIndicatorKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import kotlin.jvm.functions.Function0;

import app.theme2.ThemePalette;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;

public abstract class LoadingIndicator  {

    /**
     * Full-screen loading overlay. Bit 1 of $default means the caller omitted the modifier.
     */
    public static final void showLoading(Modifier modifier, Composer $composer, int $changed, int $default) {
        int $dirty;
        Modifier currentModifier;
        int modifierChanged = 2;
        int $dirty2 = $changed;
        Composer $composer2 = $composer.startRestartGroup(-1059903092);
        // With the default flag set, the modifier bits are forced to 6 and V is never called.
        int useDefaultModifier = $default & 1;
        if (useDefaultModifier != 0) {
            $dirty2 |= 6;
             $dirty = $dirty2;
            currentModifier = modifier;
        } else {
            $dirty = $dirty2;
            currentModifier = modifier;
            // The modifier bits (mask 6) were left at 0, so V decides: 4 if true, otherwise 2. For
            // example, $changed 0 with V false gives $dirty 2, and 2 & 3 == 2 below.
            if (($changed & 6) == 0) {
                if ($composer2.changed(currentModifier)) {
                    modifierChanged = 4;
                }
                $dirty |= modifierChanged;
            } else {
                $dirty = $dirty2;
            }
        }
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (useDefaultModifier != 0) {
                // Modifier.a_7 is substituted only on this branch. When skipped, the restart
                // lambda captures the passed modifier and substitutes again next time.
                currentModifier = Modifier.Companion; // Default modifier
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1059903092, $dirty, -1, "jalvero.starship.core.uikit.composables.login.components.Loading (Loading.kt:22)");
            }
            // Order: the caller's modifier, then the size call, then the palette's overlay colour.
            Modifier loadingOverlay = BackgroundKt.d(SizeKt.f(currentModifier, 0.0f, 1, null), ThemePalette.INSTANCE.getLoadingOverlayColor($composer2, 6), null, 2, null);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy layoutMeasure = ColumnDefaults.a(Arrangement.a.h(), horizontalAlignment, $composer2, 48);
            int hashCode = Long.hashCode(ComposablesKt.b($composer2, 0));
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier composedModifier = ComposedModifierKt.materializeModifier($composer2, loadingOverlay);
            ComposeUiNodeFactory.ComposeUiNodeCompanion companion = ComposeUiNodeFactory.f0;
            Function0 factory = companion.b();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Every path between J and w must reach w so the calls stay balanced.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer composer = Updater.c($composer2);
            Updater.i(composer, layoutMeasure, companion.d());
            Updater.i(composer, localMap, companion.f());
            Updater.d(composer, hashCode, companion.c());
            Updater.g(composer, companion.a());
            Updater.i(composer, composedModifier, companion.e());
            BoxDefaults boxDefaults = BoxDefaults.a;
            // A fixed 120 dp spacer comes before the n5_2.j call in the column.
            SpacerKt.a(SizeKt.i(Modifier.Companion, Dp.i(120)), $composer2, 6);
            ProgressIndicatorKt.j(null, 0L, 0.0f, 0L, 0, 0.0f, $composer2, 0, 63);
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // l may return null. The restart lambda is registered only when it does not.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = currentModifier;
            // Re-entry passes the original $changed and $default, not $dirty.
            endRestartGroup.updateScope((restartComposer, force) -> showLoadingContent(restartModifier, $changed, $default, (Composer) restartComposer, (Integer) force));
        }
    }


    private static final Unit showLoadingContent(Modifier modifier, int $changed, int $default, Composer $composer, int $force) {
        // Bit 1 is OR-ed into $changed before ChangedBits.a. For example, 0 becomes 1.
        showLoading(modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
