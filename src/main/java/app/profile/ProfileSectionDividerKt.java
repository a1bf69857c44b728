package app.profile;

import androidx.compose.ui.Modifier;

import ca.brideria.android.lapressemobile.R;

import ui.compose2.c2_2;

import app.cache.a_2;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public abstract class ProfileSectionDividerKt {
    /**
     * In defaults, bit 1 means the modifier was omitted and bit 2 means the thickness was omitted.
     */
    public static final void drawSectionDivider(Modifier modifier, float thickness, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-2011907082);
        int modifierDefault = defaults & 1;
        // Change flags: bits 0x0e track the modifier, bits 0x70 track the thickness
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // A flag of 4 marks the modifier as changed and 2 marks it as unchanged.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // A flag of 32 marks the thickness as changed and 16 as unchanged. An omitted
            // thickness always counts as unchanged.
            dirty |= (defaults & 2) == 0 && restartComposer.changed(thickness) ? 32 : 16;
        }
        // With both arguments unchanged, dirty & 0x13 is 2 + 16 = 18, so the body may be skipped.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            restartComposer.startDefaults();
            // On this path the defaults are not recomputed, and the incoming values stand.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    // The default thickness is the profile horizontal padding.
                    thickness = ProfileDimensions.INSTANCE.getDefaultHorizontalPadding(restartComposer, 6);
                    dirty &= ~0x70;
                }
            }
            Modifier currentModifier = modifier;
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2011907082, dirty, -1, "jalvero.tordeno.app.profile.screen.presentation.ProfileSectionDivider (ProfileSectionDivider.kt:12)");
            }
            // dirty << 6 & 0x1C00 shifts the thickness flags from bits 4–6 up to bits 10–12. For
            // example, 0x20 becomes 0x800.
            c2_2.b(currentModifier, a_2.a(R.color.separatorColor, restartComposer, 6), 0.0f, thickness, restartComposer, dirty & 0xE | dirty << 6 & 0x1C00, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier = currentModifier;
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Registers a restart so this call can rerun alone with the same arguments and masks.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = modifier;
            float finalThickness = thickness;
            scope.updateScope((nextComposer, forceChanged) -> sectionDividerImpl(finalModifier, finalThickness, changed, defaults, (Composer) nextComposer, (Integer) forceChanged));
        }
    }

    private static final Unit sectionDividerImpl(Modifier modifier, float thickness, int changed, int defaults, Composer composer, int forceChanged) {
        ProfileSectionDividerKt.drawSectionDivider(modifier, thickness, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
