/*
 * Builds a Modifier that carries a ToggleableElement holding a boolean value and an onClick
 * callback, and chooses how the indication is wired in. clickableWithIndication$default fills
 * omitted arguments from a bitmask and delegates to clickableWithIndication. That method picks one
 * of four paths from the indication's type and from whether an interaction source was given, then
 * ends with the caller's modifier as receiver. When an indication is present but no interaction
 * source was supplied, a composed modifier remembers one per composition.
 */
package app.compose;

import app.ui.modifier.n1_2;
import app.ui.modifier.r1_2;
import app.ui.modifier.v1_2;

import androidx.compose.ui.Modifier;

import app.events2.l_2;

import app.nodes.i_2;

import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

public abstract class ClickableWithIndicationKt {
    /**
     * Kotlin default-argument bridge. Bit 8 of defaults marks enabled as omitted and bit 0x10
     * marks role as omitted. For example, defaults 24 sets enabled to true and role to null, while
     * defaults 0 keeps both as passed. The final parameter is ignored.
     */
    public static Modifier clickableWithIndication$default(Modifier modifier, boolean value, l_2 interactionSource, n1_2 indication, boolean enabled, i_2 role, kotlin.jvm.functions.Function0 onClick, int defaults, Object unused) {
        if ((defaults & 8) != 0) {
            enabled = true;
        }
        if ((defaults & 0x10) != 0) {
            role = null;
        }
        return ClickableWithIndicationKt.clickableWithIndication(modifier, value, interactionSource, indication, enabled, role, onClick);
    }

    public static final Modifier clickableWithIndication(Modifier modifier, boolean value, l_2 interactionSource, n1_2 indication, boolean enabled, i_2 role, kotlin.jvm.functions.Function0 onClick) {
        Modifier element;
        // A v1_2 indication goes straight into the element together with the caller's interaction
        // source, which this path does not check for null.
        if (indication instanceof v1_2) {
            v1_2 indicationNodeFactory = (v1_2) indication;
            element = new ToggleableElement(value, interactionSource, indicationNodeFactory, false, enabled, role, onClick, null);
        } else {
            // Without an interaction source, one is remembered inside a composed modifier
            element = indication == null ? new ToggleableElement(value, interactionSource, null, false, enabled, role, onClick, null)
                    : interactionSource != null ? r1_2.e(Modifier.Companion, interactionSource, indication).c(new ToggleableElement(value, interactionSource, null, false, enabled, role, onClick, null))
                    : androidx.compose.ui.ComposedModifierKt.composed(Modifier.Companion, null, new Function3() {
                // Runs during composition. The replace group and the optional trace event bracket
                // the work, and the group must be ended before returning so the composer's group
                // stack stays balanced.
                public final Modifier invoke(Modifier composedModifier, androidx.compose.runtime.Composer composer, int changed) {
                    composer.startReplaceGroup(-1525724089);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1525724089, changed, -1, "androidx.compose.foundation.clickableWithIndicationIfNeeded.<anonymous> (Clickable.kt:634)");
                    }
                    // rememberedValue gives the Empty sentinel only on the first composition at
                    // this call site. The new MutableInteractionSource is stored then, so later
                    // recompositions reuse the same source instead of creating another one.
                    Object remembered = composer.rememberedValue();
                    if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource();
                        composer.updateRememberedValue(remembered);
                    }
                    l_2 rememberedSource = (l_2) remembered;
                    // The one remembered source is handed both to r1_2.e with the indication and
                    // to the element, so both see the same instance.
                    Modifier result = r1_2.e(Modifier.Companion, rememberedSource, indication).c(new ToggleableElement(value, rememberedSource, null, false, enabled, role, onClick, null));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceGroup();
                    return result;
                }

                @Override
                public Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
                    // Generic Function3 bridge that unboxes the changed flags from Number and
                    // forwards them to the typed invoke.
                    return invoke((Modifier) modifierArg, (androidx.compose.runtime.Composer) composerArg, ((Number) changedArg).intValue());
                }
            }, 1, null);
        }
        // All four paths meet here, with the caller's modifier as the receiver and the chosen
        // element as the argument.
        return modifier.c(element);
    }
}
