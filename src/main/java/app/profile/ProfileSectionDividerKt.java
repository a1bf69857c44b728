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
        Composer restartComposer = composer.h(-2011907082);
        int modifierDefault = defaults & 1;
        // Change flags: bits 0x0e track the modifier, bits 0x70 track the thickness
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // A flag of 4 marks the modifier as changed and 2 marks it as unchanged.
            dirty = (restartComposer.V(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // A flag of 32 marks the thickness as changed and 16 as unchanged. An omitted
            // thickness always counts as unchanged.
            dirty |= (defaults & 2) == 0 && restartComposer.c(thickness) ? 32 : 16;
        }
        // With both arguments unchanged, dirty & 0x13 is 2 + 16 = 18, so the body may be skipped.
        if (restartComposer.o((dirty & 0x13) != 18, dirty & 1)) {
            restartComposer.H();
            // On this path the defaults are not recomputed, and the incoming values stand.
            if ((changed & 1) != 0 && !restartComposer.P()) {
                restartComposer.M();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.a_7;
                }
                if ((defaults & 2) != 0) {
                    // The default thickness is the profile horizontal padding.
                    thickness = ProfileDimensions.INSTANCE.getDefaultHorizontalPadding(restartComposer, 6);
                    dirty &= ~0x70;
                }
            }
            Modifier currentModifier = modifier;
            restartComposer.x();
            if (ComposerKt.j()) {
                ComposerKt.n(-2011907082, dirty, -1, "jalvero.tordeno.app.profile.screen.presentation.ProfileSectionDivider (ProfileSectionDivider.kt:12)");
            }
            // dirty << 6 & 0x1C00 shifts the thickness flags from bits 4–6 up to bits 10–12. For
            // example, 0x20 becomes 0x800.
            c2_2.b(currentModifier, a_2.a(R.color.separatorColor, restartComposer, 6), 0.0f, thickness, restartComposer, dirty & 0xE | dirty << 6 & 0x1C00, 4);
            if (ComposerKt.j()) {
                ComposerKt.m();
            }
            modifier = currentModifier;
        } else {
            restartComposer.M();
        }
        // Registers a restart so this call can rerun alone with the same arguments and masks.
        ScopeUpdateScope scope = restartComposer.l();
        if (scope != null) {
            Modifier finalModifier = modifier;
            float finalThickness = thickness;
            scope.a((nextComposer, forceChanged) -> sectionDividerImpl(finalModifier, finalThickness, changed, defaults, (Composer) nextComposer, (Integer) forceChanged));
        }
    }

    private static final Unit sectionDividerImpl(Modifier modifier, float thickness, int changed, int defaults, Composer composer, int forceChanged) {
        ProfileSectionDividerKt.drawSectionDivider(modifier, thickness, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
