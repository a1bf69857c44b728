package app.profile;

import c2.m_2;

import ca.brideria.android.lapressemobile.R;

import ui.compose2.c2_2;

import app.cache.a_2;

import n1.b0_2;
import n1.j4_2;
import n1.n3_2;
import n1.q_2;

import zs.j0_2;

public abstract class ProfileSectionDividerKt {
    /**
     * In defaults, bit 1 means the modifier was omitted and bit 2 means the thickness was omitted.
     */
    public static final void drawSectionDivider(m_2 modifier, float thickness, q_2 composer, int changed, int defaults) {
        q_2 restartComposer = composer.h(-2011907082);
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
                    modifier = m_2.a_7;
                }
                if ((defaults & 2) != 0) {
                    // The default thickness is the profile horizontal padding.
                    thickness = ProfileDimensions.INSTANCE.getDefaultHorizontalPadding(restartComposer, 6);
                    dirty &= ~0x70;
                }
            }
            m_2 currentModifier = modifier;
            restartComposer.x();
            if (b0_2.j()) {
                b0_2.n(-2011907082, dirty, -1, "jalvero.tordeno.app.profile.screen.presentation.ProfileSectionDivider (ProfileSectionDivider.kt:12)");
            }
            // dirty << 6 & 0x1C00 shifts the thickness flags from bits 4–6 up to bits 10–12. For
            // example, 0x20 becomes 0x800.
            c2_2.b(currentModifier, a_2.a(R.color.separatorColor, restartComposer, 6), 0.0f, thickness, restartComposer, dirty & 0xE | dirty << 6 & 0x1C00, 4);
            if (b0_2.j()) {
                b0_2.m();
            }
            modifier = currentModifier;
        } else {
            restartComposer.M();
        }
        // Registers a restart so this call can rerun alone with the same arguments and masks.
        j4_2 scope = restartComposer.l();
        if (scope != null) {
            m_2 finalModifier = modifier;
            float finalThickness = thickness;
            scope.a((nextComposer, forceChanged) -> sectionDividerImpl(finalModifier, finalThickness, changed, defaults, (q_2) nextComposer, (Integer) forceChanged));
        }
    }

    private static final j0_2 sectionDividerImpl(m_2 modifier, float thickness, int changed, int defaults, q_2 composer, int forceChanged) {
        ProfileSectionDividerKt.drawSectionDivider(modifier, thickness, composer, n3_2.a(changed | 1), defaults);
        return j0_2.a;
    }
}
