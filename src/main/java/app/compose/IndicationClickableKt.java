package app.compose;

import app.ui.modifier.n1_2;
import app.ui.modifier.r1_2;
import app.ui.modifier.v1_2;

import c2.m_2;

import app.events2.l_2;

import app.nodes.i_2;

import n1.b0_2;

import ot.q_2;

public abstract class IndicationClickableKt {
    /**
     * Defaults bit 8 resets enabled to true, and bit 0x10 resets role to null. The value-change
     * callback is always passed as given.
     */
    public static m_2 clickableWithIndicationLegacy$default(m_2 modifier, boolean value, l_2 interactionSource, n1_2 indication, boolean enabled, i_2 role, ot.l_2 onValueChange, int defaults, Object unused) {
        if ((defaults & 8) != 0) {
            enabled = true;
        }
        if ((defaults & 0x10) != 0) {
            role = null;
        }
        return IndicationClickableKt.clickableWithIndicationLegacy(modifier, value, interactionSource, indication, enabled, role, onValueChange);
    }

    public static final m_2 clickableWithIndicationLegacy(m_2 modifier, boolean value, l_2 interactionSource, n1_2 indication, boolean enabled, i_2 role, ot.l_2 onValueChange) {
        m_2 element;
        // A node-factory indication goes straight into the callback element, with no composed
        // wrapper.
        if (indication instanceof v1_2) {
            v1_2 indicationNodeFactory = (v1_2) indication;
            element = new ToggleableWithCallbackElement(value, interactionSource, indicationNodeFactory, false, enabled, role, onValueChange, null);
        } else {
            // Without an interaction source, one is remembered inside a composed modifier
            element = indication == null ? new ToggleableWithCallbackElement(value, interactionSource, null, false, enabled, role, onValueChange, null)
                    : interactionSource != null ? r1_2.e(m_2.a_7, interactionSource, indication).c(new ToggleableWithCallbackElement(value, interactionSource, null, false, enabled, role, onValueChange, null))
                    : c2.k_2.c(m_2.a_7, null, new q_2() {
                public final m_2 invoke(m_2 composedModifier, n1.q_2 composer, int changed) {
                    // The group start and end for key -1525724089 must stay paired, and the trace
                    // calls likewise.
                    composer.W(-1525724089);
                    if (b0_2.j()) {
                        b0_2.n(-1525724089, changed, -1, "androidx.compose.foundation.clickableWithIndicationIfNeeded.<anonymous> (Clickable.kt:634)");
                    }
                    // The interaction source is created only when the slot is empty. It is then
                    // stored, so recomposition reuses it.
                    Object remembered = composer.E();
                    if (remembered == n1.q_2.a.a()) {
                        remembered = g0.k_2.a();
                        composer.u(remembered);
                    }
                    l_2 rememberedSource = (l_2) remembered;
                    // The same remembered source feeds both the indication and the element, so the
                    // indication reflects this toggle's interactions.
                    m_2 result = r1_2.e(m_2.a_7, rememberedSource, indication).c(new ToggleableWithCallbackElement(value, rememberedSource, null, false, enabled, role, onValueChange, null));
                    if (b0_2.j()) {
                        b0_2.m();
                    }
                    composer.Q();
                    return result;
                }

                @Override
                public Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
                    // Adapts the untyped call; changedArg must be a Number.
                    return invoke((m_2) modifierArg, (n1.q_2) composerArg, ((Number) changedArg).intValue());
                }
            }, 1, null);
        }
        // The chosen element is chained after everything already on the incoming modifier.
        return modifier.c(element);
    }
}
