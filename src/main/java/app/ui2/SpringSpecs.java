/*
 * Chooses tween specs for entering and leaving interaction states, and forwards ripple creation to
 * SupportToolbarPresenter. The specs differ only in their first argument: 15 by default, 45 when
 * hover or focus begins, and 150 when focus ends.
 */
package app.ui2;

import app.events2.EventFlowProvider;
import app.events2.FocusInteraction;
import app.events2.HoverInteraction;
import app.events2.Interaction;
import app.events2.PressInteraction;

import app.renbera.IndicationInstance;

import easing.Color;

import kotlin.jvm.functions.Function0;

import animation.AnimationSpec;
import animation.EasingFunctions;
import animation.TweenSpec;

public abstract class SpringSpecs {

    /**
     * This one instance is shared by every case that does not need its own spec.
     */
    private final static TweenSpec defaultSpec = new TweenSpec(15, 0, EasingFunctions.getFastOutSlowInEasing(), 2, null);

    public static final AnimationSpec enterSpec(Interaction interaction) {
        return enterSpringSpec(interaction);
    }

    public static final AnimationSpec exitSpec(Interaction interaction) {
        return exitSpringSpec(interaction);
    }

    /**
     * All arguments are passed through unchanged.
     */
    public static final IndicationInstance rippleIndication(EventFlowProvider interactionSource, boolean z, float f, Color color, Function0 colorProducer) {
        return SupportToolbarPresenter.createRipple(interactionSource, z, f, color, colorProducer);
    }

    /**
     * Presses and unknown interactions get the shared spec. Hover and focus each get a new spec
     * with 45 on every call.
     */
    private static AnimationSpec enterSpringSpec(Interaction interaction) {
        if (interaction instanceof PressInteraction) {
            return defaultSpec;
        }
        if (interaction instanceof HoverInteraction) {
            return new TweenSpec(45, 0, EasingFunctions.getFastOutSlowInEasing(), 2, null);
        }
        if (interaction instanceof FocusInteraction) {
            return new TweenSpec(45, 0, EasingFunctions.getFastOutSlowInEasing(), 2, null);
        }
        return defaultSpec;
    }

    /**
     * Only focus gets its own spec, with 150. Presses, hovers and anything else reuse the shared
     * spec.
     */
    private static AnimationSpec exitSpringSpec(Interaction interaction) {
        if (interaction instanceof PressInteraction) {
            return defaultSpec;
        }
        if (interaction instanceof HoverInteraction) {
            return defaultSpec;
        }
        if (interaction instanceof FocusInteraction) {
            return new TweenSpec(150, 0, EasingFunctions.getFastOutSlowInEasing(), 2, null);
        }
        return defaultSpec;
    }


}
