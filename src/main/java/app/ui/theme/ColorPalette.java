/*
 * Holds a fixed table of palette values, built once when the class is initialised and handed out
 * through static getters. The static block passes each long literal through q1_2.d and stores the
 * result in one of 258 private static final long fields. The fields form six tiers (Light,
 * LightMediumContrast, LightHighContrast, Dark, DarkMediumContrast, DarkHighContrast), each with
 * 35 base roles plus 8 green and red roles. Two eight-entry lists, built from further literals
 * wrapped by o1_2.i, back rainbowColors. That method returns the dark list when r0_2.a reports
 * true for the given Composer and the light list otherwise. Every field is final, so each getter
 * returns the same value for the life of the class.
 */
package app.ui.theme;

import kotlin.collections.CollectionsKt;

import app.ui.modifier.r0_2;

import easing.o1_2;
import easing.q1_2;

import java.util.List;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

/**
 * Declared abstract and with no instance members, so it cannot be instantiated with new and acts
 * only as a holder of static state. The static block runs on first use of the class, so the first
 * getter or rainbowColors call pays for all 274 q1_2.d calls at once. An exception thrown by any
 * of them surfaces as ExceptionInInitializerError, and later accesses to the class then fail with
 * NoClassDefFoundError.
 */
public abstract class ColorPalette {
    /**
     * First tier: 35 role slots that repeat in the same order in each of the five blocks below,
     * differing only by suffix. Nothing derives one tier from another, so a role added to one
     * block has no counterpart in the others. Each role needs its own field, static-block
     * assignment and getter in every tier.
     */
    private static final long primaryLight;
    private static final long onPrimaryLight;
    private static final long primaryContainerLight;
    private static final long onPrimaryContainerLight;
    private static final long secondaryLight;
    private static final long onSecondaryLight;
    private static final long secondaryContainerLight;
    private static final long onSecondaryContainerLight;
    private static final long tertiaryLight;
    private static final long onTertiaryLight;
    private static final long tertiaryContainerLight;
    private static final long onTertiaryContainerLight;
    private static final long errorLight;
    private static final long onErrorLight;
    private static final long errorContainerLight;
    private static final long onErrorContainerLight;
    private static final long backgroundLight;
    private static final long onBackgroundLight;
    private static final long surfaceLight;
    private static final long onSurfaceLight;
    private static final long surfaceVariantLight;
    private static final long onSurfaceVariantLight;
    private static final long outlineLight;
    private static final long outlineVariantLight;
    private static final long scrimLight;
    private static final long inverseSurfaceLight;
    private static final long inverseOnSurfaceLight;
    private static final long inversePrimaryLight;
    private static final long surfaceDimLight;
    private static final long surfaceBrightLight;
    private static final long surfaceContainerLowestLight;
    private static final long surfaceContainerLowLight;
    private static final long surfaceContainerLight;
    private static final long surfaceContainerHighLight;
    private static final long surfaceContainerHighestLight;
    /**
     * Second light tier, with the same 35 roles and the LightMediumContrast suffix. In the static
     * block its background, surface, surfaceVariant, inverseSurface, inverseOnSurface,
     * inversePrimary and surfaceDim through surfaceContainerHighest slots reuse the plain Light
     * literals exactly. Its differences from the plain Light tier lie in the accent, on-accent,
     * onSurfaceVariant and outline slots.
     */
    private static final long primaryLightMediumContrast;
    private static final long onPrimaryLightMediumContrast;
    private static final long primaryContainerLightMediumContrast;
    private static final long onPrimaryContainerLightMediumContrast;
    private static final long secondaryLightMediumContrast;
    private static final long onSecondaryLightMediumContrast;
    private static final long secondaryContainerLightMediumContrast;
    private static final long onSecondaryContainerLightMediumContrast;
    private static final long tertiaryLightMediumContrast;
    private static final long onTertiaryLightMediumContrast;
    private static final long tertiaryContainerLightMediumContrast;
    private static final long onTertiaryContainerLightMediumContrast;
    private static final long errorLightMediumContrast;
    private static final long onErrorLightMediumContrast;
    private static final long errorContainerLightMediumContrast;
    private static final long onErrorContainerLightMediumContrast;
    private static final long backgroundLightMediumContrast;
    private static final long onBackgroundLightMediumContrast;
    private static final long surfaceLightMediumContrast;
    private static final long onSurfaceLightMediumContrast;
    private static final long surfaceVariantLightMediumContrast;
    private static final long onSurfaceVariantLightMediumContrast;
    private static final long outlineLightMediumContrast;
    private static final long outlineVariantLightMediumContrast;
    private static final long scrimLightMediumContrast;
    private static final long inverseSurfaceLightMediumContrast;
    private static final long inverseOnSurfaceLightMediumContrast;
    private static final long inversePrimaryLightMediumContrast;
    private static final long surfaceDimLightMediumContrast;
    private static final long surfaceBrightLightMediumContrast;
    private static final long surfaceContainerLowestLightMediumContrast;
    private static final long surfaceContainerLowLightMediumContrast;
    private static final long surfaceContainerLightMediumContrast;
    private static final long surfaceContainerHighLightMediumContrast;
    private static final long surfaceContainerHighestLightMediumContrast;
    /**
     * Third light tier. Each of its primary, secondary, tertiary and error container literals
     * equals the main-slot literal of the same role in the medium light tier. For example,
     * primaryContainerLightHighContrast and primaryLightMediumContrast both come from 4278208362L.
     * Changing one of a pair without the other breaks that link.
     */
    private static final long primaryLightHighContrast;
    private static final long onPrimaryLightHighContrast;
    private static final long primaryContainerLightHighContrast;
    private static final long onPrimaryContainerLightHighContrast;
    private static final long secondaryLightHighContrast;
    private static final long onSecondaryLightHighContrast;
    private static final long secondaryContainerLightHighContrast;
    private static final long onSecondaryContainerLightHighContrast;
    private static final long tertiaryLightHighContrast;
    private static final long onTertiaryLightHighContrast;
    private static final long tertiaryContainerLightHighContrast;
    private static final long onTertiaryContainerLightHighContrast;
    private static final long errorLightHighContrast;
    private static final long onErrorLightHighContrast;
    private static final long errorContainerLightHighContrast;
    private static final long onErrorContainerLightHighContrast;
    private static final long backgroundLightHighContrast;
    private static final long onBackgroundLightHighContrast;
    private static final long surfaceLightHighContrast;
    private static final long onSurfaceLightHighContrast;
    private static final long surfaceVariantLightHighContrast;
    private static final long onSurfaceVariantLightHighContrast;
    private static final long outlineLightHighContrast;
    private static final long outlineVariantLightHighContrast;
    private static final long scrimLightHighContrast;
    private static final long inverseSurfaceLightHighContrast;
    private static final long inverseOnSurfaceLightHighContrast;
    private static final long inversePrimaryLightHighContrast;
    private static final long surfaceDimLightHighContrast;
    private static final long surfaceBrightLightHighContrast;
    private static final long surfaceContainerLowestLightHighContrast;
    private static final long surfaceContainerLowLightHighContrast;
    private static final long surfaceContainerLightHighContrast;
    private static final long surfaceContainerHighLightHighContrast;
    private static final long surfaceContainerHighestLightHighContrast;
    /**
     * Base dark tier. It is the only tier whose background and surface slots come from different
     * literals. backgroundDark shares its literal with surfaceContainerDark, while the medium and
     * high dark tiers set background and surface to the same value.
     */
    private static final long primaryDark;
    private static final long onPrimaryDark;
    private static final long primaryContainerDark;
    private static final long onPrimaryContainerDark;
    private static final long secondaryDark;
    private static final long onSecondaryDark;
    private static final long secondaryContainerDark;
    private static final long onSecondaryContainerDark;
    private static final long tertiaryDark;
    private static final long onTertiaryDark;
    private static final long tertiaryContainerDark;
    private static final long onTertiaryContainerDark;
    private static final long errorDark;
    private static final long onErrorDark;
    private static final long errorContainerDark;
    private static final long onErrorContainerDark;
    private static final long backgroundDark;
    private static final long onBackgroundDark;
    private static final long surfaceDark;
    private static final long onSurfaceDark;
    private static final long surfaceVariantDark;
    private static final long onSurfaceVariantDark;
    private static final long outlineDark;
    private static final long outlineVariantDark;
    private static final long scrimDark;
    private static final long inverseSurfaceDark;
    private static final long inverseOnSurfaceDark;
    private static final long inversePrimaryDark;
    private static final long surfaceDimDark;
    private static final long surfaceBrightDark;
    private static final long surfaceContainerLowestDark;
    private static final long surfaceContainerLowDark;
    private static final long surfaceContainerDark;
    private static final long surfaceContainerHighDark;
    private static final long surfaceContainerHighestDark;
    /**
     * Medium dark tier. Its four on-container slots (primary, secondary, tertiary, error) share
     * the literal used by every scrim slot. Its surfaceDim through surfaceContainerHighest values
     * repeat the base Dark tier exactly.
     */
    private static final long primaryDarkMediumContrast;
    private static final long onPrimaryDarkMediumContrast;
    private static final long primaryContainerDarkMediumContrast;
    private static final long onPrimaryContainerDarkMediumContrast;
    private static final long secondaryDarkMediumContrast;
    private static final long onSecondaryDarkMediumContrast;
    private static final long secondaryContainerDarkMediumContrast;
    private static final long onSecondaryContainerDarkMediumContrast;
    private static final long tertiaryDarkMediumContrast;
    private static final long onTertiaryDarkMediumContrast;
    private static final long tertiaryContainerDarkMediumContrast;
    private static final long onTertiaryContainerDarkMediumContrast;
    private static final long errorDarkMediumContrast;
    private static final long onErrorDarkMediumContrast;
    private static final long errorContainerDarkMediumContrast;
    private static final long onErrorContainerDarkMediumContrast;
    private static final long backgroundDarkMediumContrast;
    private static final long onBackgroundDarkMediumContrast;
    private static final long surfaceDarkMediumContrast;
    private static final long onSurfaceDarkMediumContrast;
    private static final long surfaceVariantDarkMediumContrast;
    private static final long onSurfaceVariantDarkMediumContrast;
    private static final long outlineDarkMediumContrast;
    private static final long outlineVariantDarkMediumContrast;
    private static final long scrimDarkMediumContrast;
    private static final long inverseSurfaceDarkMediumContrast;
    private static final long inverseOnSurfaceDarkMediumContrast;
    private static final long inversePrimaryDarkMediumContrast;
    private static final long surfaceDimDarkMediumContrast;
    private static final long surfaceBrightDarkMediumContrast;
    private static final long surfaceContainerLowestDarkMediumContrast;
    private static final long surfaceContainerLowDarkMediumContrast;
    private static final long surfaceContainerDarkMediumContrast;
    private static final long surfaceContainerHighDarkMediumContrast;
    private static final long surfaceContainerHighestDarkMediumContrast;
    /**
     * Follows the light high-contrast pattern: each accent container slot reuses the literal of
     * the same role's main slot in the medium dark tier. All eight on-accent slots share one
     * literal. errorDarkHighContrast and redDarkHighContrast are built from the same literal and
     * hold equal values.
     */
    private static final long primaryDarkHighContrast;
    private static final long onPrimaryDarkHighContrast;
    private static final long primaryContainerDarkHighContrast;
    private static final long onPrimaryContainerDarkHighContrast;
    private static final long secondaryDarkHighContrast;
    private static final long onSecondaryDarkHighContrast;
    private static final long secondaryContainerDarkHighContrast;
    private static final long onSecondaryContainerDarkHighContrast;
    private static final long tertiaryDarkHighContrast;
    private static final long onTertiaryDarkHighContrast;
    private static final long tertiaryContainerDarkHighContrast;
    private static final long onTertiaryContainerDarkHighContrast;
    private static final long errorDarkHighContrast;
    private static final long onErrorDarkHighContrast;
    private static final long errorContainerDarkHighContrast;
    private static final long onErrorContainerDarkHighContrast;
    private static final long backgroundDarkHighContrast;
    private static final long onBackgroundDarkHighContrast;
    private static final long surfaceDarkHighContrast;
    private static final long onSurfaceDarkHighContrast;
    private static final long surfaceVariantDarkHighContrast;
    private static final long onSurfaceVariantDarkHighContrast;
    private static final long outlineDarkHighContrast;
    private static final long outlineVariantDarkHighContrast;
    private static final long scrimDarkHighContrast;
    private static final long inverseSurfaceDarkHighContrast;
    private static final long inverseOnSurfaceDarkHighContrast;
    private static final long inversePrimaryDarkHighContrast;
    private static final long surfaceDimDarkHighContrast;
    private static final long surfaceBrightDarkHighContrast;
    private static final long surfaceContainerLowestDarkHighContrast;
    private static final long surfaceContainerLowDarkHighContrast;
    private static final long surfaceContainerDarkHighContrast;
    private static final long surfaceContainerHighDarkHighContrast;
    private static final long surfaceContainerHighestDarkHighContrast;
    /**
     * Green and red roles kept outside the 35-slot set. There are eight per tier, in the order
     * main, on-main, container, on-container for green and then for red, repeated for all six
     * tiers in the blocks that follow. No list or method here groups them with a tier's base
     * roles; they are reached only through their own getters.
     */
    private static final long greenLight;
    private static final long onGreenLight;
    private static final long greenContainerLight;
    private static final long onGreenContainerLight;
    private static final long redLight;
    private static final long onRedLight;
    private static final long redContainerLight;
    private static final long onRedContainerLight;
    /**
     * greenLightMediumContrast and redLightMediumContrast reappear as the container literals of
     * the light high-contrast green and red slots, the same pairing the base roles use.
     */
    private static final long greenLightMediumContrast;
    private static final long onGreenLightMediumContrast;
    private static final long greenContainerLightMediumContrast;
    private static final long onGreenContainerLightMediumContrast;
    private static final long redLightMediumContrast;
    private static final long onRedLightMediumContrast;
    private static final long redContainerLightMediumContrast;
    private static final long onRedContainerLightMediumContrast;
    /**
     * As in the medium light green/red block, all four on-slots here use 4294967295L, the literal
     * of onPrimaryLight.
     */
    private static final long greenLightHighContrast;
    private static final long onGreenLightHighContrast;
    private static final long greenContainerLightHighContrast;
    private static final long onGreenContainerLightHighContrast;
    private static final long redLightHighContrast;
    private static final long onRedLightHighContrast;
    private static final long redContainerLightHighContrast;
    private static final long onRedContainerLightHighContrast;
    /**
     * onGreenContainerDark and onRedContainerDark take the literals of greenContainerLight and
     * redContainerLight. This matches how the secondary, tertiary and error on-container dark
     * slots reuse light container literals.
     */
    private static final long greenDark;
    private static final long onGreenDark;
    private static final long greenContainerDark;
    private static final long onGreenContainerDark;
    private static final long redDark;
    private static final long onRedDark;
    private static final long redContainerDark;
    private static final long onRedContainerDark;
    /**
     * Only the two on-container slots here use the scrim literal 4278190080L;
     * onGreenDarkMediumContrast and onRedDarkMediumContrast each have their own literal.
     */
    private static final long greenDarkMediumContrast;
    private static final long onGreenDarkMediumContrast;
    private static final long greenContainerDarkMediumContrast;
    private static final long onGreenContainerDarkMediumContrast;
    private static final long redDarkMediumContrast;
    private static final long onRedDarkMediumContrast;
    private static final long redContainerDarkMediumContrast;
    private static final long onRedContainerDarkMediumContrast;
    /**
     * The container slots here repeat greenDarkMediumContrast and redDarkMediumContrast, and all
     * four on-slots use 4278190080L.
     */
    private static final long greenDarkHighContrast;
    private static final long onGreenDarkHighContrast;
    private static final long greenContainerDarkHighContrast;
    private static final long onGreenContainerDarkHighContrast;
    private static final long redDarkHighContrast;
    private static final long onRedDarkHighContrast;
    private static final long redContainerDarkHighContrast;
    private static final long onRedContainerDarkHighContrast;

    /**
     * Eight entries built once in the static block, all from distinct literals. rainbowColors
     * returns this exact list object, not a copy, whenever r0_2.a returns false.
     */
    private static final List<o1_2> lightRainbowColors;

    /**
     * Eight entries, returned by rainbowColors when r0_2.a returns true. Its first and last
     * entries come from the same literal, 4287985101L, so entry 0 and entry 7 compare equal. The
     * two lists correspond only by position; nothing else ties entry n of one to entry n of the
     * other.
     */
    private static final List<o1_2> darkRainbowColors;

    /**
     * Each getter from here to the end of the green and red block only returns its field. None
     * takes a Composer or consults the dark/light check, so the caller selects a tier and contrast
     * level solely by which getter it calls. Being static final, these methods cannot be hidden by
     * a subclass. The first call triggers the static block if it has not yet run.
     */
    public static final long getPrimaryLight() {
        return primaryLight;
    }

    public static final long getOnPrimaryLight() {
        return onPrimaryLight;
    }

    public static final long getPrimaryContainerLight() {
        return primaryContainerLight;
    }

    public static final long getOnPrimaryContainerLight() {
        return onPrimaryContainerLight;
    }

    public static final long getSecondaryLight() {
        return secondaryLight;
    }

    public static final long getOnSecondaryLight() {
        return onSecondaryLight;
    }

    public static final long getSecondaryContainerLight() {
        return secondaryContainerLight;
    }

    public static final long getOnSecondaryContainerLight() {
        return onSecondaryContainerLight;
    }

    public static final long getTertiaryLight() {
        return tertiaryLight;
    }

    public static final long getOnTertiaryLight() {
        return onTertiaryLight;
    }

    public static final long getTertiaryContainerLight() {
        return tertiaryContainerLight;
    }

    public static final long getOnTertiaryContainerLight() {
        return onTertiaryContainerLight;
    }

    public static final long getErrorLight() {
        return errorLight;
    }

    public static final long getOnErrorLight() {
        return onErrorLight;
    }

    public static final long getErrorContainerLight() {
        return errorContainerLight;
    }

    public static final long getOnErrorContainerLight() {
        return onErrorContainerLight;
    }

    /**
     * Returns the same value as getSurfaceLight and getSurfaceBrightLight, because all three
     * fields are built from 4294441471L.
     */
    public static final long getBackgroundLight() {
        return backgroundLight;
    }

    public static final long getOnBackgroundLight() {
        return onBackgroundLight;
    }

    public static final long getSurfaceLight() {
        return surfaceLight;
    }

    public static final long getOnSurfaceLight() {
        return onSurfaceLight;
    }

    public static final long getSurfaceVariantLight() {
        return surfaceVariantLight;
    }

    public static final long getOnSurfaceVariantLight() {
        return onSurfaceVariantLight;
    }

    public static final long getOutlineLight() {
        return outlineLight;
    }

    public static final long getOutlineVariantLight() {
        return outlineVariantLight;
    }

    /**
     * All six scrim getters return values built from 4278190080L, so the scrim is the same in
     * every tier.
     */
    public static final long getScrimLight() {
        return scrimLight;
    }

    public static final long getInverseSurfaceLight() {
        return inverseSurfaceLight;
    }

    public static final long getInverseOnSurfaceLight() {
        return inverseOnSurfaceLight;
    }

    public static final long getInversePrimaryLight() {
        return inversePrimaryLight;
    }

    /**
     * The seven getters from surfaceDim through surfaceContainerHighest return identical values in
     * all three light tiers; only the suffix differs.
     */
    public static final long getSurfaceDimLight() {
        return surfaceDimLight;
    }

    public static final long getSurfaceBrightLight() {
        return surfaceBrightLight;
    }

    public static final long getSurfaceContainerLowestLight() {
        return surfaceContainerLowestLight;
    }

    public static final long getSurfaceContainerLowLight() {
        return surfaceContainerLowLight;
    }

    public static final long getSurfaceContainerLight() {
        return surfaceContainerLight;
    }

    public static final long getSurfaceContainerHighLight() {
        return surfaceContainerHighLight;
    }

    public static final long getSurfaceContainerHighestLight() {
        return surfaceContainerHighestLight;
    }

    /**
     * Medium light getters, in the same role order as the plain light ones. Switching from
     * getXLight to getXLightMediumContrast is the only contrast switch this code offers.
     */
    public static final long getPrimaryLightMediumContrast() {
        return primaryLightMediumContrast;
    }

    public static final long getOnPrimaryLightMediumContrast() {
        return onPrimaryLightMediumContrast;
    }

    public static final long getPrimaryContainerLightMediumContrast() {
        return primaryContainerLightMediumContrast;
    }

    public static final long getOnPrimaryContainerLightMediumContrast() {
        return onPrimaryContainerLightMediumContrast;
    }

    public static final long getSecondaryLightMediumContrast() {
        return secondaryLightMediumContrast;
    }

    public static final long getOnSecondaryLightMediumContrast() {
        return onSecondaryLightMediumContrast;
    }

    public static final long getSecondaryContainerLightMediumContrast() {
        return secondaryContainerLightMediumContrast;
    }

    public static final long getOnSecondaryContainerLightMediumContrast() {
        return onSecondaryContainerLightMediumContrast;
    }

    public static final long getTertiaryLightMediumContrast() {
        return tertiaryLightMediumContrast;
    }

    public static final long getOnTertiaryLightMediumContrast() {
        return onTertiaryLightMediumContrast;
    }

    public static final long getTertiaryContainerLightMediumContrast() {
        return tertiaryContainerLightMediumContrast;
    }

    public static final long getOnTertiaryContainerLightMediumContrast() {
        return onTertiaryContainerLightMediumContrast;
    }

    public static final long getErrorLightMediumContrast() {
        return errorLightMediumContrast;
    }

    public static final long getOnErrorLightMediumContrast() {
        return onErrorLightMediumContrast;
    }

    public static final long getErrorContainerLightMediumContrast() {
        return errorContainerLightMediumContrast;
    }

    public static final long getOnErrorContainerLightMediumContrast() {
        return onErrorContainerLightMediumContrast;
    }

    public static final long getBackgroundLightMediumContrast() {
        return backgroundLightMediumContrast;
    }

    public static final long getOnBackgroundLightMediumContrast() {
        return onBackgroundLightMediumContrast;
    }

    public static final long getSurfaceLightMediumContrast() {
        return surfaceLightMediumContrast;
    }

    public static final long getOnSurfaceLightMediumContrast() {
        return onSurfaceLightMediumContrast;
    }

    public static final long getSurfaceVariantLightMediumContrast() {
        return surfaceVariantLightMediumContrast;
    }

    public static final long getOnSurfaceVariantLightMediumContrast() {
        return onSurfaceVariantLightMediumContrast;
    }

    public static final long getOutlineLightMediumContrast() {
        return outlineLightMediumContrast;
    }

    public static final long getOutlineVariantLightMediumContrast() {
        return outlineVariantLightMediumContrast;
    }

    public static final long getScrimLightMediumContrast() {
        return scrimLightMediumContrast;
    }

    public static final long getInverseSurfaceLightMediumContrast() {
        return inverseSurfaceLightMediumContrast;
    }

    public static final long getInverseOnSurfaceLightMediumContrast() {
        return inverseOnSurfaceLightMediumContrast;
    }

    public static final long getInversePrimaryLightMediumContrast() {
        return inversePrimaryLightMediumContrast;
    }

    public static final long getSurfaceDimLightMediumContrast() {
        return surfaceDimLightMediumContrast;
    }

    public static final long getSurfaceBrightLightMediumContrast() {
        return surfaceBrightLightMediumContrast;
    }

    public static final long getSurfaceContainerLowestLightMediumContrast() {
        return surfaceContainerLowestLightMediumContrast;
    }

    public static final long getSurfaceContainerLowLightMediumContrast() {
        return surfaceContainerLowLightMediumContrast;
    }

    public static final long getSurfaceContainerLightMediumContrast() {
        return surfaceContainerLightMediumContrast;
    }

    public static final long getSurfaceContainerHighLightMediumContrast() {
        return surfaceContainerHighLightMediumContrast;
    }

    public static final long getSurfaceContainerHighestLightMediumContrast() {
        return surfaceContainerHighestLightMediumContrast;
    }

    /**
     * High-contrast light getters. getOutlineLightHighContrast and
     * getOutlineVariantLightHighContrast return equal values, both from the literal used for
     * onSurfaceVariantLightMediumContrast.
     */
    public static final long getPrimaryLightHighContrast() {
        return primaryLightHighContrast;
    }

    public static final long getOnPrimaryLightHighContrast() {
        return onPrimaryLightHighContrast;
    }

    public static final long getPrimaryContainerLightHighContrast() {
        return primaryContainerLightHighContrast;
    }

    public static final long getOnPrimaryContainerLightHighContrast() {
        return onPrimaryContainerLightHighContrast;
    }

    public static final long getSecondaryLightHighContrast() {
        return secondaryLightHighContrast;
    }

    public static final long getOnSecondaryLightHighContrast() {
        return onSecondaryLightHighContrast;
    }

    public static final long getSecondaryContainerLightHighContrast() {
        return secondaryContainerLightHighContrast;
    }

    public static final long getOnSecondaryContainerLightHighContrast() {
        return onSecondaryContainerLightHighContrast;
    }

    public static final long getTertiaryLightHighContrast() {
        return tertiaryLightHighContrast;
    }

    public static final long getOnTertiaryLightHighContrast() {
        return onTertiaryLightHighContrast;
    }

    public static final long getTertiaryContainerLightHighContrast() {
        return tertiaryContainerLightHighContrast;
    }

    public static final long getOnTertiaryContainerLightHighContrast() {
        return onTertiaryContainerLightHighContrast;
    }

    public static final long getErrorLightHighContrast() {
        return errorLightHighContrast;
    }

    public static final long getOnErrorLightHighContrast() {
        return onErrorLightHighContrast;
    }

    public static final long getErrorContainerLightHighContrast() {
        return errorContainerLightHighContrast;
    }

    public static final long getOnErrorContainerLightHighContrast() {
        return onErrorContainerLightHighContrast;
    }

    public static final long getBackgroundLightHighContrast() {
        return backgroundLightHighContrast;
    }

    public static final long getOnBackgroundLightHighContrast() {
        return onBackgroundLightHighContrast;
    }

    public static final long getSurfaceLightHighContrast() {
        return surfaceLightHighContrast;
    }

    public static final long getOnSurfaceLightHighContrast() {
        return onSurfaceLightHighContrast;
    }

    public static final long getSurfaceVariantLightHighContrast() {
        return surfaceVariantLightHighContrast;
    }

    public static final long getOnSurfaceVariantLightHighContrast() {
        return onSurfaceVariantLightHighContrast;
    }

    public static final long getOutlineLightHighContrast() {
        return outlineLightHighContrast;
    }

    public static final long getOutlineVariantLightHighContrast() {
        return outlineVariantLightHighContrast;
    }

    public static final long getScrimLightHighContrast() {
        return scrimLightHighContrast;
    }

    public static final long getInverseSurfaceLightHighContrast() {
        return inverseSurfaceLightHighContrast;
    }

    public static final long getInverseOnSurfaceLightHighContrast() {
        return inverseOnSurfaceLightHighContrast;
    }

    public static final long getInversePrimaryLightHighContrast() {
        return inversePrimaryLightHighContrast;
    }

    public static final long getSurfaceDimLightHighContrast() {
        return surfaceDimLightHighContrast;
    }

    public static final long getSurfaceBrightLightHighContrast() {
        return surfaceBrightLightHighContrast;
    }

    public static final long getSurfaceContainerLowestLightHighContrast() {
        return surfaceContainerLowestLightHighContrast;
    }

    public static final long getSurfaceContainerLowLightHighContrast() {
        return surfaceContainerLowLightHighContrast;
    }

    public static final long getSurfaceContainerLightHighContrast() {
        return surfaceContainerLightHighContrast;
    }

    public static final long getSurfaceContainerHighLightHighContrast() {
        return surfaceContainerHighLightHighContrast;
    }

    public static final long getSurfaceContainerHighestLightHighContrast() {
        return surfaceContainerHighestLightHighContrast;
    }

    /**
     * Dark getters. getBackgroundDark and getSurfaceDark return different values here, while the
     * medium and high dark tiers return equal values for that pair.
     */
    public static final long getPrimaryDark() {
        return primaryDark;
    }

    public static final long getOnPrimaryDark() {
        return onPrimaryDark;
    }

    public static final long getPrimaryContainerDark() {
        return primaryContainerDark;
    }

    public static final long getOnPrimaryContainerDark() {
        return onPrimaryContainerDark;
    }

    public static final long getSecondaryDark() {
        return secondaryDark;
    }

    public static final long getOnSecondaryDark() {
        return onSecondaryDark;
    }

    public static final long getSecondaryContainerDark() {
        return secondaryContainerDark;
    }

    public static final long getOnSecondaryContainerDark() {
        return onSecondaryContainerDark;
    }

    public static final long getTertiaryDark() {
        return tertiaryDark;
    }

    public static final long getOnTertiaryDark() {
        return onTertiaryDark;
    }

    public static final long getTertiaryContainerDark() {
        return tertiaryContainerDark;
    }

    public static final long getOnTertiaryContainerDark() {
        return onTertiaryContainerDark;
    }

    public static final long getErrorDark() {
        return errorDark;
    }

    public static final long getOnErrorDark() {
        return onErrorDark;
    }

    public static final long getErrorContainerDark() {
        return errorContainerDark;
    }

    public static final long getOnErrorContainerDark() {
        return onErrorContainerDark;
    }

    public static final long getBackgroundDark() {
        return backgroundDark;
    }

    public static final long getOnBackgroundDark() {
        return onBackgroundDark;
    }

    public static final long getSurfaceDark() {
        return surfaceDark;
    }

    public static final long getOnSurfaceDark() {
        return onSurfaceDark;
    }

    public static final long getSurfaceVariantDark() {
        return surfaceVariantDark;
    }

    public static final long getOnSurfaceVariantDark() {
        return onSurfaceVariantDark;
    }

    public static final long getOutlineDark() {
        return outlineDark;
    }

    public static final long getOutlineVariantDark() {
        return outlineVariantDark;
    }

    public static final long getScrimDark() {
        return scrimDark;
    }

    public static final long getInverseSurfaceDark() {
        return inverseSurfaceDark;
    }

    public static final long getInverseOnSurfaceDark() {
        return inverseOnSurfaceDark;
    }

    public static final long getInversePrimaryDark() {
        return inversePrimaryDark;
    }

    /**
     * As with the light tiers, these seven surfaceDim through surfaceContainerHighest getters
     * return the same values as their medium and high dark counterparts.
     */
    public static final long getSurfaceDimDark() {
        return surfaceDimDark;
    }

    public static final long getSurfaceBrightDark() {
        return surfaceBrightDark;
    }

    public static final long getSurfaceContainerLowestDark() {
        return surfaceContainerLowestDark;
    }

    public static final long getSurfaceContainerLowDark() {
        return surfaceContainerLowDark;
    }

    public static final long getSurfaceContainerDark() {
        return surfaceContainerDark;
    }

    public static final long getSurfaceContainerHighDark() {
        return surfaceContainerHighDark;
    }

    public static final long getSurfaceContainerHighestDark() {
        return surfaceContainerHighestDark;
    }

    /**
     * Medium dark getters, in the same role order as the plain dark ones.
     */
    public static final long getPrimaryDarkMediumContrast() {
        return primaryDarkMediumContrast;
    }

    public static final long getOnPrimaryDarkMediumContrast() {
        return onPrimaryDarkMediumContrast;
    }

    public static final long getPrimaryContainerDarkMediumContrast() {
        return primaryContainerDarkMediumContrast;
    }

    public static final long getOnPrimaryContainerDarkMediumContrast() {
        return onPrimaryContainerDarkMediumContrast;
    }

    public static final long getSecondaryDarkMediumContrast() {
        return secondaryDarkMediumContrast;
    }

    public static final long getOnSecondaryDarkMediumContrast() {
        return onSecondaryDarkMediumContrast;
    }

    public static final long getSecondaryContainerDarkMediumContrast() {
        return secondaryContainerDarkMediumContrast;
    }

    public static final long getOnSecondaryContainerDarkMediumContrast() {
        return onSecondaryContainerDarkMediumContrast;
    }

    public static final long getTertiaryDarkMediumContrast() {
        return tertiaryDarkMediumContrast;
    }

    public static final long getOnTertiaryDarkMediumContrast() {
        return onTertiaryDarkMediumContrast;
    }

    public static final long getTertiaryContainerDarkMediumContrast() {
        return tertiaryContainerDarkMediumContrast;
    }

    public static final long getOnTertiaryContainerDarkMediumContrast() {
        return onTertiaryContainerDarkMediumContrast;
    }

    public static final long getErrorDarkMediumContrast() {
        return errorDarkMediumContrast;
    }

    public static final long getOnErrorDarkMediumContrast() {
        return onErrorDarkMediumContrast;
    }

    public static final long getErrorContainerDarkMediumContrast() {
        return errorContainerDarkMediumContrast;
    }

    public static final long getOnErrorContainerDarkMediumContrast() {
        return onErrorContainerDarkMediumContrast;
    }

    public static final long getBackgroundDarkMediumContrast() {
        return backgroundDarkMediumContrast;
    }

    public static final long getOnBackgroundDarkMediumContrast() {
        return onBackgroundDarkMediumContrast;
    }

    public static final long getSurfaceDarkMediumContrast() {
        return surfaceDarkMediumContrast;
    }

    public static final long getOnSurfaceDarkMediumContrast() {
        return onSurfaceDarkMediumContrast;
    }

    public static final long getSurfaceVariantDarkMediumContrast() {
        return surfaceVariantDarkMediumContrast;
    }

    public static final long getOnSurfaceVariantDarkMediumContrast() {
        return onSurfaceVariantDarkMediumContrast;
    }

    public static final long getOutlineDarkMediumContrast() {
        return outlineDarkMediumContrast;
    }

    public static final long getOutlineVariantDarkMediumContrast() {
        return outlineVariantDarkMediumContrast;
    }

    public static final long getScrimDarkMediumContrast() {
        return scrimDarkMediumContrast;
    }

    public static final long getInverseSurfaceDarkMediumContrast() {
        return inverseSurfaceDarkMediumContrast;
    }

    public static final long getInverseOnSurfaceDarkMediumContrast() {
        return inverseOnSurfaceDarkMediumContrast;
    }

    public static final long getInversePrimaryDarkMediumContrast() {
        return inversePrimaryDarkMediumContrast;
    }

    public static final long getSurfaceDimDarkMediumContrast() {
        return surfaceDimDarkMediumContrast;
    }

    public static final long getSurfaceBrightDarkMediumContrast() {
        return surfaceBrightDarkMediumContrast;
    }

    public static final long getSurfaceContainerLowestDarkMediumContrast() {
        return surfaceContainerLowestDarkMediumContrast;
    }

    public static final long getSurfaceContainerLowDarkMediumContrast() {
        return surfaceContainerLowDarkMediumContrast;
    }

    public static final long getSurfaceContainerDarkMediumContrast() {
        return surfaceContainerDarkMediumContrast;
    }

    public static final long getSurfaceContainerHighDarkMediumContrast() {
        return surfaceContainerHighDarkMediumContrast;
    }

    public static final long getSurfaceContainerHighestDarkMediumContrast() {
        return surfaceContainerHighestDarkMediumContrast;
    }

    /**
     * High-contrast dark getters. getOutlineDarkHighContrast and getOutlineVariantDarkHighContrast
     * return equal values, both from the literal used for onSurfaceVariantDarkMediumContrast.
     */
    public static final long getPrimaryDarkHighContrast() {
        return primaryDarkHighContrast;
    }

    public static final long getOnPrimaryDarkHighContrast() {
        return onPrimaryDarkHighContrast;
    }

    public static final long getPrimaryContainerDarkHighContrast() {
        return primaryContainerDarkHighContrast;
    }

    public static final long getOnPrimaryContainerDarkHighContrast() {
        return onPrimaryContainerDarkHighContrast;
    }

    public static final long getSecondaryDarkHighContrast() {
        return secondaryDarkHighContrast;
    }

    public static final long getOnSecondaryDarkHighContrast() {
        return onSecondaryDarkHighContrast;
    }

    public static final long getSecondaryContainerDarkHighContrast() {
        return secondaryContainerDarkHighContrast;
    }

    public static final long getOnSecondaryContainerDarkHighContrast() {
        return onSecondaryContainerDarkHighContrast;
    }

    public static final long getTertiaryDarkHighContrast() {
        return tertiaryDarkHighContrast;
    }

    public static final long getOnTertiaryDarkHighContrast() {
        return onTertiaryDarkHighContrast;
    }

    public static final long getTertiaryContainerDarkHighContrast() {
        return tertiaryContainerDarkHighContrast;
    }

    public static final long getOnTertiaryContainerDarkHighContrast() {
        return onTertiaryContainerDarkHighContrast;
    }

    public static final long getErrorDarkHighContrast() {
        return errorDarkHighContrast;
    }

    public static final long getOnErrorDarkHighContrast() {
        return onErrorDarkHighContrast;
    }

    public static final long getErrorContainerDarkHighContrast() {
        return errorContainerDarkHighContrast;
    }

    public static final long getOnErrorContainerDarkHighContrast() {
        return onErrorContainerDarkHighContrast;
    }

    public static final long getBackgroundDarkHighContrast() {
        return backgroundDarkHighContrast;
    }

    public static final long getOnBackgroundDarkHighContrast() {
        return onBackgroundDarkHighContrast;
    }

    public static final long getSurfaceDarkHighContrast() {
        return surfaceDarkHighContrast;
    }

    public static final long getOnSurfaceDarkHighContrast() {
        return onSurfaceDarkHighContrast;
    }

    public static final long getSurfaceVariantDarkHighContrast() {
        return surfaceVariantDarkHighContrast;
    }

    public static final long getOnSurfaceVariantDarkHighContrast() {
        return onSurfaceVariantDarkHighContrast;
    }

    public static final long getOutlineDarkHighContrast() {
        return outlineDarkHighContrast;
    }

    public static final long getOutlineVariantDarkHighContrast() {
        return outlineVariantDarkHighContrast;
    }

    public static final long getScrimDarkHighContrast() {
        return scrimDarkHighContrast;
    }

    public static final long getInverseSurfaceDarkHighContrast() {
        return inverseSurfaceDarkHighContrast;
    }

    public static final long getInverseOnSurfaceDarkHighContrast() {
        return inverseOnSurfaceDarkHighContrast;
    }

    public static final long getInversePrimaryDarkHighContrast() {
        return inversePrimaryDarkHighContrast;
    }

    public static final long getSurfaceDimDarkHighContrast() {
        return surfaceDimDarkHighContrast;
    }

    public static final long getSurfaceBrightDarkHighContrast() {
        return surfaceBrightDarkHighContrast;
    }

    public static final long getSurfaceContainerLowestDarkHighContrast() {
        return surfaceContainerLowestDarkHighContrast;
    }

    public static final long getSurfaceContainerLowDarkHighContrast() {
        return surfaceContainerLowDarkHighContrast;
    }

    public static final long getSurfaceContainerDarkHighContrast() {
        return surfaceContainerDarkHighContrast;
    }

    public static final long getSurfaceContainerHighDarkHighContrast() {
        return surfaceContainerHighDarkHighContrast;
    }

    public static final long getSurfaceContainerHighestDarkHighContrast() {
        return surfaceContainerHighestDarkHighContrast;
    }

    /**
     * Green and red getters start here, eight per tier, in the order light, light medium, light
     * high, dark, dark medium, dark high.
     */
    public static final long getGreenLight() {
        return greenLight;
    }

    public static final long getOnGreenLight() {
        return onGreenLight;
    }

    public static final long getGreenContainerLight() {
        return greenContainerLight;
    }

    public static final long getOnGreenContainerLight() {
        return onGreenContainerLight;
    }

    public static final long getRedLight() {
        return redLight;
    }

    public static final long getOnRedLight() {
        return onRedLight;
    }

    public static final long getRedContainerLight() {
        return redContainerLight;
    }

    public static final long getOnRedContainerLight() {
        return onRedContainerLight;
    }

    public static final long getGreenLightMediumContrast() {
        return greenLightMediumContrast;
    }

    public static final long getOnGreenLightMediumContrast() {
        return onGreenLightMediumContrast;
    }

    public static final long getGreenContainerLightMediumContrast() {
        return greenContainerLightMediumContrast;
    }

    public static final long getOnGreenContainerLightMediumContrast() {
        return onGreenContainerLightMediumContrast;
    }

    public static final long getRedLightMediumContrast() {
        return redLightMediumContrast;
    }

    public static final long getOnRedLightMediumContrast() {
        return onRedLightMediumContrast;
    }

    public static final long getRedContainerLightMediumContrast() {
        return redContainerLightMediumContrast;
    }

    public static final long getOnRedContainerLightMediumContrast() {
        return onRedContainerLightMediumContrast;
    }

    public static final long getGreenLightHighContrast() {
        return greenLightHighContrast;
    }

    public static final long getOnGreenLightHighContrast() {
        return onGreenLightHighContrast;
    }

    public static final long getGreenContainerLightHighContrast() {
        return greenContainerLightHighContrast;
    }

    public static final long getOnGreenContainerLightHighContrast() {
        return onGreenContainerLightHighContrast;
    }

    public static final long getRedLightHighContrast() {
        return redLightHighContrast;
    }

    public static final long getOnRedLightHighContrast() {
        return onRedLightHighContrast;
    }

    public static final long getRedContainerLightHighContrast() {
        return redContainerLightHighContrast;
    }

    public static final long getOnRedContainerLightHighContrast() {
        return onRedContainerLightHighContrast;
    }

    public static final long getGreenDark() {
        return greenDark;
    }

    public static final long getOnGreenDark() {
        return onGreenDark;
    }

    public static final long getGreenContainerDark() {
        return greenContainerDark;
    }

    public static final long getOnGreenContainerDark() {
        return onGreenContainerDark;
    }

    public static final long getRedDark() {
        return redDark;
    }

    public static final long getOnRedDark() {
        return onRedDark;
    }

    public static final long getRedContainerDark() {
        return redContainerDark;
    }

    public static final long getOnRedContainerDark() {
        return onRedContainerDark;
    }

    public static final long getGreenDarkMediumContrast() {
        return greenDarkMediumContrast;
    }

    public static final long getOnGreenDarkMediumContrast() {
        return onGreenDarkMediumContrast;
    }

    public static final long getGreenContainerDarkMediumContrast() {
        return greenContainerDarkMediumContrast;
    }

    public static final long getOnGreenContainerDarkMediumContrast() {
        return onGreenContainerDarkMediumContrast;
    }

    public static final long getRedDarkMediumContrast() {
        return redDarkMediumContrast;
    }

    public static final long getOnRedDarkMediumContrast() {
        return onRedDarkMediumContrast;
    }

    public static final long getRedContainerDarkMediumContrast() {
        return redContainerDarkMediumContrast;
    }

    public static final long getOnRedContainerDarkMediumContrast() {
        return onRedContainerDarkMediumContrast;
    }

    public static final long getGreenDarkHighContrast() {
        return greenDarkHighContrast;
    }

    public static final long getOnGreenDarkHighContrast() {
        return onGreenDarkHighContrast;
    }

    public static final long getGreenContainerDarkHighContrast() {
        return greenContainerDarkHighContrast;
    }

    public static final long getOnGreenContainerDarkHighContrast() {
        return onGreenContainerDarkHighContrast;
    }

    public static final long getRedDarkHighContrast() {
        return redDarkHighContrast;
    }

    public static final long getOnRedDarkHighContrast() {
        return onRedDarkHighContrast;
    }

    public static final long getRedContainerDarkHighContrast() {
        return redContainerDarkHighContrast;
    }

    public static final long getOnRedContainerDarkHighContrast() {
        return onRedContainerDarkHighContrast;
    }

    // Picks the rainbow palette that matches the system dark/light setting.
    public static final List<o1_2> rainbowColors(Composer $composer, int $changed) {
        // Holds whichever static list is selected. No list is allocated, so every caller that
        // lands on the same side of the r0_2.a check receives the same instance.
        List<o1_2> list;
        // The trace calls run only while ComposerKt.isTraceInProgress() returns true, so untraced
        // composition pays only for that check. The key and label passed to traceEventStart
        // identify this function in a trace. $changed is forwarded there and influences nothing
        // else, including which list is returned.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(327492179, $changed, -1, "jalvero.tordeno.app.admin.ui.theme.rainbowColors (Color.kt:304)");
        }
        // r0_2.a is asked with the given Composer and a literal 0: true selects darkRainbowColors,
        // false selects lightRainbowColors. The choice is made on every call and never cached, so
        // if that result changes between calls, the next call returns the other list.
        if (r0_2.a($composer, 0)) {
            list = darkRainbowColors;
        } else {
            list = lightRainbowColors;
        }
        // The second local lets the closing trace call sit between the selection and the return
        // without changing the value returned.
        List<o1_2> it = list;
        // Checked again rather than reusing the first answer, so traceEventEnd is called only when
        // tracing is active at this point.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Never null, because both branches pick a field assigned in the static block from the
        // result of CollectionsKt.listOf.
        return it;
    }

    static {
        // Runs once at class initialisation and assigns every field in declaration order, each
        // from q1_2.d applied to a long literal. The literals are read as written and tiers are
        // not computed from one another. The equalities between slots noted below hold only
        // because the same literal is written more than once, so changing one copy silently splits
        // them.
        primaryLight = q1_2.d(4281680459L);
        // 4294967295L is used for the four on-main accent slots of this tier and for
        // surfaceContainerLowestLight, so those five slots hold equal values.
        onPrimaryLight = q1_2.d(4294967295L);
        primaryContainerLight = q1_2.d(4291487487L);
        onPrimaryContainerLight = q1_2.d(4278197808L);
        secondaryLight = q1_2.d(4288440077L);
        onSecondaryLight = q1_2.d(4294967295L);
        secondaryContainerLight = q1_2.d(4294958514L);
        onSecondaryContainerLight = q1_2.d(4280883200L);
        tertiaryLight = q1_2.d(4287515698L);
        onTertiaryLight = q1_2.d(4294967295L);
        tertiaryContainerLight = q1_2.d(4294958030L);
        onTertiaryContainerLight = q1_2.d(4281798144L);
        errorLight = q1_2.d(4287646276L);
        onErrorLight = q1_2.d(4294967295L);
        errorContainerLight = q1_2.d(4294957782L);
        onErrorContainerLight = q1_2.d(4282059015L);
        // backgroundLight, surfaceLight and surfaceBrightLight share this literal, and the medium
        // and high light tiers reuse it for their background, surface and surfaceBright slots.
        backgroundLight = q1_2.d(4294441471L);
        onBackgroundLight = q1_2.d(4279770144L);
        surfaceLight = q1_2.d(4294441471L);
        onSurfaceLight = q1_2.d(4279770144L);
        surfaceVariantLight = q1_2.d(4292731882L);
        onSurfaceVariantLight = q1_2.d(4282468173L);
        outlineLight = q1_2.d(4285692030L);
        outlineVariantLight = q1_2.d(4290889678L);
        // The scrim literal 4278190080L recurs in every tier's scrim slot and in many dark-tier
        // on-slots.
        scrimLight = q1_2.d(4278190080L);
        inverseSurfaceLight = q1_2.d(4281151797L);
        inverseOnSurfaceLight = q1_2.d(4293849590L);
        inversePrimaryLight = q1_2.d(4288073208L);
        // surfaceDimLight through surfaceContainerHighestLight form a run of seven literals that
        // both other light tiers copy unchanged. A change meant for all light tiers has to be made
        // in all three runs.
        surfaceDimLight = q1_2.d(4292336351L);
        surfaceBrightLight = q1_2.d(4294441471L);
        surfaceContainerLowestLight = q1_2.d(4294967295L);
        surfaceContainerLowLight = q1_2.d(4294046969L);
        surfaceContainerLight = q1_2.d(4293652211L);
        surfaceContainerHighLight = q1_2.d(4293257453L);
        surfaceContainerHighestLight = q1_2.d(4292928488L);
        // Medium light main accents start here. This literal and those of the secondary, tertiary
        // and error main slots (4284300288L, 4285280794L, 4285411370L) are reused as the
        // high-contrast light container literals of the same roles.
        primaryLightMediumContrast = q1_2.d(4278208362L);
        onPrimaryLightMediumContrast = q1_2.d(4294967295L);
        primaryContainerLightMediumContrast = q1_2.d(4282481313L);
        onPrimaryContainerLightMediumContrast = q1_2.d(4294967295L);
        secondaryLightMediumContrast = q1_2.d(4284300288L);
        onSecondaryLightMediumContrast = q1_2.d(4294967295L);
        secondaryContainerLightMediumContrast = q1_2.d(4288179238L);
        onSecondaryContainerLightMediumContrast = q1_2.d(4294967295L);
        tertiaryLightMediumContrast = q1_2.d(4285280794L);
        onTertiaryLightMediumContrast = q1_2.d(4294967295L);
        tertiaryContainerLightMediumContrast = q1_2.d(4289290822L);
        onTertiaryContainerLightMediumContrast = q1_2.d(4294967295L);
        errorLightMediumContrast = q1_2.d(4285411370L);
        onErrorLightMediumContrast = q1_2.d(4294967295L);
        errorContainerLightMediumContrast = q1_2.d(4289355864L);
        onErrorContainerLightMediumContrast = q1_2.d(4294967295L);
        // background through surfaceVariant repeat the plain light literals.
        // onSurfaceVariantLightMediumContrast instead takes 4282205001L, which is reused by both
        // high-contrast light outline slots.
        backgroundLightMediumContrast = q1_2.d(4294441471L);
        onBackgroundLightMediumContrast = q1_2.d(4279770144L);
        surfaceLightMediumContrast = q1_2.d(4294441471L);
        onSurfaceLightMediumContrast = q1_2.d(4279770144L);
        surfaceVariantLightMediumContrast = q1_2.d(4292731882L);
        onSurfaceVariantLightMediumContrast = q1_2.d(4282205001L);
        outlineLightMediumContrast = q1_2.d(4284112998L);
        outlineVariantLightMediumContrast = q1_2.d(4285889410L);
        scrimLightMediumContrast = q1_2.d(4278190080L);
        inverseSurfaceLightMediumContrast = q1_2.d(4281151797L);
        inverseOnSurfaceLightMediumContrast = q1_2.d(4293849590L);
        inversePrimaryLightMediumContrast = q1_2.d(4288073208L);
        surfaceDimLightMediumContrast = q1_2.d(4292336351L);
        surfaceBrightLightMediumContrast = q1_2.d(4294441471L);
        surfaceContainerLowestLightMediumContrast = q1_2.d(4294967295L);
        surfaceContainerLowLightMediumContrast = q1_2.d(4294046969L);
        surfaceContainerLightMediumContrast = q1_2.d(4293652211L);
        surfaceContainerHighLightMediumContrast = q1_2.d(4293257453L);
        surfaceContainerHighestLightMediumContrast = q1_2.d(4292928488L);
        // High-contrast light tier starts. Every accent on-slot, both main and container, uses
        // 4294967295L, as in the medium tier.
        primaryLightHighContrast = q1_2.d(4278199609L);
        onPrimaryLightHighContrast = q1_2.d(4294967295L);
        // Same literal as primaryLightMediumContrast. The secondary, tertiary and error container
        // lines below follow the same rule with their medium main literals.
        primaryContainerLightHighContrast = q1_2.d(4278208362L);
        onPrimaryContainerLightHighContrast = q1_2.d(4294967295L);
        secondaryLightHighContrast = q1_2.d(4281474560L);
        onSecondaryLightHighContrast = q1_2.d(4294967295L);
        secondaryContainerLightHighContrast = q1_2.d(4284300288L);
        onSecondaryContainerLightHighContrast = q1_2.d(4294967295L);
        tertiaryLightHighContrast = q1_2.d(4282520064L);
        onTertiaryLightHighContrast = q1_2.d(4294967295L);
        tertiaryContainerLightHighContrast = q1_2.d(4285280794L);
        onTertiaryContainerLightHighContrast = q1_2.d(4294967295L);
        errorLightHighContrast = q1_2.d(4282650637L);
        onErrorLightHighContrast = q1_2.d(4294967295L);
        errorContainerLightHighContrast = q1_2.d(4285411370L);
        onErrorContainerLightHighContrast = q1_2.d(4294967295L);
        backgroundLightHighContrast = q1_2.d(4294441471L);
        onBackgroundLightHighContrast = q1_2.d(4279770144L);
        surfaceLightHighContrast = q1_2.d(4294441471L);
        // In this light tier, onSurface differs from onBackground. onSurfaceLightHighContrast uses
        // the scrim literal, while onBackgroundLightHighContrast keeps the plain-tier value.
        onSurfaceLightHighContrast = q1_2.d(4278190080L);
        surfaceVariantLightHighContrast = q1_2.d(4292731882L);
        onSurfaceVariantLightHighContrast = q1_2.d(4280231210L);
        // outline and outlineVariant are assigned the same literal here, so their getters return
        // equal values at this level.
        outlineLightHighContrast = q1_2.d(4282205001L);
        outlineVariantLightHighContrast = q1_2.d(4282205001L);
        scrimLightHighContrast = q1_2.d(4278190080L);
        inverseSurfaceLightHighContrast = q1_2.d(4281151797L);
        // Uses 4294967295L, unlike the 4293849590L of the plain and medium light tiers'
        // inverseOnSurface slots.
        inverseOnSurfaceLightHighContrast = q1_2.d(4294967295L);
        inversePrimaryLightHighContrast = q1_2.d(4292734719L);
        surfaceDimLightHighContrast = q1_2.d(4292336351L);
        surfaceBrightLightHighContrast = q1_2.d(4294441471L);
        surfaceContainerLowestLightHighContrast = q1_2.d(4294967295L);
        surfaceContainerLowLightHighContrast = q1_2.d(4294046969L);
        surfaceContainerLightHighContrast = q1_2.d(4293652211L);
        surfaceContainerHighLightHighContrast = q1_2.d(4293257453L);
        surfaceContainerHighestLightHighContrast = q1_2.d(4292928488L);
        // Dark tier begins. Its values are written independently of the light tier, though several
        // dark on-container literals equal light container literals of the same role.
        primaryDark = q1_2.d(4292927712L);
        onPrimaryDark = q1_2.d(4278203470L);
        primaryContainerDark = q1_2.d(4278209392L);
        onPrimaryContainerDark = q1_2.d(4291154655L);
        secondaryDark = q1_2.d(4294825111L);
        onSecondaryDark = q1_2.d(4291132937L);
        secondaryContainerDark = q1_2.d(4284628992L);
        // 4294958514L is secondaryContainerLight's literal. onTertiaryContainerDark and
        // onErrorContainerDark below likewise take tertiaryContainerLight's and
        // errorContainerLight's literals, while onPrimaryContainerDark has a literal of its own.
        onSecondaryContainerDark = q1_2.d(4294958514L);
        tertiaryDark = q1_2.d(4294948250L);
        onTertiaryDark = q1_2.d(4283768841L);
        tertiaryContainerDark = q1_2.d(4285609501L);
        onTertiaryContainerDark = q1_2.d(4294958030L);
        errorDark = q1_2.d(4294948012L);
        onErrorDark = q1_2.d(4283833882L);
        errorContainerDark = q1_2.d(4285739822L);
        onErrorContainerDark = q1_2.d(4294957782L);
        // backgroundDark uses 4280033316L, also surfaceContainerDark's literal, while surfaceDark
        // uses 4279243799L. The medium and high dark tiers set both background and surface to
        // 4279243799L.
        backgroundDark = q1_2.d(4280033316L);
        onBackgroundDark = q1_2.d(4292928488L);
        surfaceDark = q1_2.d(4279243799L);
        onSurfaceDark = q1_2.d(4292928488L);
        surfaceVariantDark = q1_2.d(4282468173L);
        onSurfaceVariantDark = q1_2.d(4290889678L);
        outlineDark = q1_2.d(4287336856L);
        outlineVariantDark = q1_2.d(4282468173L);
        scrimDark = q1_2.d(4278190080L);
        // inverseSurfaceDark and inverseOnSurfaceDark take the literals of
        // surfaceContainerHighestLight and inverseSurfaceLight, so the dark inverse pair equals
        // values found in the light tier.
        inverseSurfaceDark = q1_2.d(4292928488L);
        inverseOnSurfaceDark = q1_2.d(4281151797L);
        inversePrimaryDark = q1_2.d(4280771465L);
        // Seven-literal surface run for the dark tier, copied unchanged into the medium and high
        // dark tiers.
        surfaceDimDark = q1_2.d(4279243799L);
        surfaceBrightDark = q1_2.d(4281743934L);
        surfaceContainerLowestDark = q1_2.d(4278914834L);
        surfaceContainerLowDark = q1_2.d(4279770144L);
        surfaceContainerDark = q1_2.d(4280033316L);
        surfaceContainerHighDark = q1_2.d(4280691246L);
        surfaceContainerHighestDark = q1_2.d(4281414969L);
        // Medium dark main accents. This literal and those of the secondary, tertiary and error
        // main slots are reused as the high-contrast dark container literals of the same roles.
        primaryDarkMediumContrast = q1_2.d(4288336380L);
        onPrimaryDarkMediumContrast = q1_2.d(4278196264L);
        primaryContainerDarkMediumContrast = q1_2.d(4284454591L);
        // This tier's four on-container slots use 4278190080L, while its four on-main slots each
        // have their own literal.
        onPrimaryContainerDarkMediumContrast = q1_2.d(4278190080L);
        secondaryDarkMediumContrast = q1_2.d(4294492530L);
        onSecondaryDarkMediumContrast = q1_2.d(4280423168L);
        secondaryContainerDarkMediumContrast = q1_2.d(4290283583L);
        onSecondaryContainerDarkMediumContrast = q1_2.d(4278190080L);
        tertiaryDarkMediumContrast = q1_2.d(4294949794L);
        onTertiaryDarkMediumContrast = q1_2.d(4281272832L);
        tertiaryContainerDarkMediumContrast = q1_2.d(4291460447L);
        onTertiaryContainerDarkMediumContrast = q1_2.d(4278190080L);
        errorDarkMediumContrast = q1_2.d(4294949554L);
        onErrorDarkMediumContrast = q1_2.d(4281533444L);
        errorContainerDarkMediumContrast = q1_2.d(4291591027L);
        onErrorContainerDarkMediumContrast = q1_2.d(4278190080L);
        // From this tier on, background and surface share 4279243799L, unlike the plain dark tier.
        backgroundDarkMediumContrast = q1_2.d(4279243799L);
        onBackgroundDarkMediumContrast = q1_2.d(4292928488L);
        surfaceDarkMediumContrast = q1_2.d(4279243799L);
        // 4294573055L is also the literal of primaryDarkHighContrast and
        // onSurfaceVariantDarkHighContrast in the next tier.
        onSurfaceDarkMediumContrast = q1_2.d(4294573055L);
        surfaceVariantDarkMediumContrast = q1_2.d(4282468173L);
        onSurfaceVariantDarkMediumContrast = q1_2.d(4291152850L);
        outlineDarkMediumContrast = q1_2.d(4288521130L);
        outlineVariantDarkMediumContrast = q1_2.d(4286481546L);
        scrimDarkMediumContrast = q1_2.d(4278190080L);
        inverseSurfaceDarkMediumContrast = q1_2.d(4292928488L);
        inverseOnSurfaceDarkMediumContrast = q1_2.d(4280691246L);
        inversePrimaryDarkMediumContrast = q1_2.d(4278209905L);
        surfaceDimDarkMediumContrast = q1_2.d(4279243799L);
        surfaceBrightDarkMediumContrast = q1_2.d(4281743934L);
        surfaceContainerLowestDarkMediumContrast = q1_2.d(4278914834L);
        surfaceContainerLowDarkMediumContrast = q1_2.d(4279770144L);
        surfaceContainerDarkMediumContrast = q1_2.d(4280033316L);
        surfaceContainerHighDarkMediumContrast = q1_2.d(4280691246L);
        surfaceContainerHighestDarkMediumContrast = q1_2.d(4281414969L);
        // High dark tier. Each of its eight on-accent slots is 4278190080L.
        primaryDarkHighContrast = q1_2.d(4294573055L);
        onPrimaryDarkHighContrast = q1_2.d(4278190080L);
        primaryContainerDarkHighContrast = q1_2.d(4288336380L);
        onPrimaryContainerDarkHighContrast = q1_2.d(4278190080L);
        secondaryDarkHighContrast = q1_2.d(4294966007L);
        onSecondaryDarkHighContrast = q1_2.d(4278190080L);
        secondaryContainerDarkHighContrast = q1_2.d(4294492530L);
        onSecondaryContainerDarkHighContrast = q1_2.d(4278190080L);
        tertiaryDarkHighContrast = q1_2.d(4294965752L);
        onTertiaryDarkHighContrast = q1_2.d(4278190080L);
        tertiaryContainerDarkHighContrast = q1_2.d(4294949794L);
        onTertiaryContainerDarkHighContrast = q1_2.d(4278190080L);
        // Same literal as redDarkHighContrast, so the error and red high-contrast dark values are
        // equal.
        errorDarkHighContrast = q1_2.d(4294965753L);
        onErrorDarkHighContrast = q1_2.d(4278190080L);
        errorContainerDarkHighContrast = q1_2.d(4294949554L);
        onErrorContainerDarkHighContrast = q1_2.d(4278190080L);
        backgroundDarkHighContrast = q1_2.d(4279243799L);
        onBackgroundDarkHighContrast = q1_2.d(4292928488L);
        surfaceDarkHighContrast = q1_2.d(4279243799L);
        // Differs from onBackgroundDarkHighContrast, which keeps the plain dark literal
        // 4292928488L.
        onSurfaceDarkHighContrast = q1_2.d(4294967295L);
        surfaceVariantDarkHighContrast = q1_2.d(4282468173L);
        onSurfaceVariantDarkHighContrast = q1_2.d(4294573055L);
        // outline and outlineVariant share 4291152850L, the literal of
        // onSurfaceVariantDarkMediumContrast.
        outlineDarkHighContrast = q1_2.d(4291152850L);
        outlineVariantDarkHighContrast = q1_2.d(4291152850L);
        scrimDarkHighContrast = q1_2.d(4278190080L);
        inverseSurfaceDarkHighContrast = q1_2.d(4292928488L);
        inverseOnSurfaceDarkHighContrast = q1_2.d(4278190080L);
        inversePrimaryDarkHighContrast = q1_2.d(4278201669L);
        surfaceDimDarkHighContrast = q1_2.d(4279243799L);
        surfaceBrightDarkHighContrast = q1_2.d(4281743934L);
        surfaceContainerLowestDarkHighContrast = q1_2.d(4278914834L);
        surfaceContainerLowDarkHighContrast = q1_2.d(4279770144L);
        surfaceContainerDarkHighContrast = q1_2.d(4280033316L);
        surfaceContainerHighDarkHighContrast = q1_2.d(4280691246L);
        surfaceContainerHighestDarkHighContrast = q1_2.d(4281414969L);
        // Green and red slots for the three light tiers follow, then those for the dark tiers, in
        // the same order as the field declarations.
        greenLight = q1_2.d(4280707658L);
        onGreenLight = q1_2.d(4294967295L);
        greenContainerLight = q1_2.d(4289524425L);
        onGreenContainerLight = q1_2.d(4278198546L);
        redLight = q1_2.d(4287580752L);
        onRedLight = q1_2.d(4294967295L);
        redContainerLight = q1_2.d(4294957787L);
        onRedContainerLight = q1_2.d(4282058768L);
        // The greenLightMediumContrast and redLightMediumContrast literals reappear in
        // greenContainerLightHighContrast and redContainerLightHighContrast.
        greenLightMediumContrast = q1_2.d(4278209841L);
        onGreenLightMediumContrast = q1_2.d(4294967295L);
        greenContainerLightMediumContrast = q1_2.d(4282286431L);
        onGreenContainerLightMediumContrast = q1_2.d(4294967295L);
        redLightMediumContrast = q1_2.d(4285345589L);
        onRedLightMediumContrast = q1_2.d(4294967295L);
        redContainerLightMediumContrast = q1_2.d(4289290085L);
        onRedContainerLightMediumContrast = q1_2.d(4294967295L);
        greenLightHighContrast = q1_2.d(4278200343L);
        onGreenLightHighContrast = q1_2.d(4294967295L);
        greenContainerLightHighContrast = q1_2.d(4278209841L);
        onGreenContainerLightHighContrast = q1_2.d(4294967295L);
        redLightHighContrast = q1_2.d(4282650391L);
        onRedLightHighContrast = q1_2.d(4294967295L);
        redContainerLightHighContrast = q1_2.d(4285345589L);
        onRedContainerLightHighContrast = q1_2.d(4294967295L);
        // Dark green and red. onGreenContainerDark and onRedContainerDark take the literals of
        // greenContainerLight and redContainerLight.
        greenDark = q1_2.d(4287681966L);
        onGreenDark = q1_2.d(4278204450L);
        greenContainerDark = q1_2.d(4278276660L);
        onGreenContainerDark = q1_2.d(4289524425L);
        redDark = q1_2.d(4294947511L);
        onRedDark = q1_2.d(4283833636L);
        redContainerDark = q1_2.d(4285674297L);
        onRedContainerDark = q1_2.d(4294957787L);
        // Medium dark green and red; only the two on-container slots use 4278190080L.
        greenDarkMediumContrast = q1_2.d(4287945394L);
        onGreenDarkMediumContrast = q1_2.d(4278197006L);
        greenContainerDarkMediumContrast = q1_2.d(4284194426L);
        onGreenContainerDarkMediumContrast = q1_2.d(4278190080L);
        redDarkMediumContrast = q1_2.d(4294949309L);
        onRedDarkMediumContrast = q1_2.d(4281598732L);
        redContainerDarkMediumContrast = q1_2.d(4291459712L);
        onRedContainerDarkMediumContrast = q1_2.d(4278190080L);
        // High dark green and red. The containers repeat the medium main literals, every on-slot
        // uses 4278190080L, and redDarkHighContrast shares errorDarkHighContrast's literal.
        greenDarkHighContrast = q1_2.d(4293853170L);
        onGreenDarkHighContrast = q1_2.d(4278190080L);
        greenContainerDarkHighContrast = q1_2.d(4287945394L);
        onGreenContainerDarkHighContrast = q1_2.d(4278190080L);
        redDarkHighContrast = q1_2.d(4294965753L);
        onRedDarkHighContrast = q1_2.d(4278190080L);
        redContainerDarkHighContrast = q1_2.d(4294949309L);
        onRedContainerDarkHighContrast = q1_2.d(4278190080L);
        // Assigned after every long field but depends on none of them. Each entry is its own
        // literal passed through q1_2.d and then o1_2.i. listOf keeps the array order, so index 0
        // is the first literal written. Adding or removing an entry changes this list's length
        // away from the eight entries that both lists currently share.
        lightRainbowColors = CollectionsKt.listOf(new o1_2[]{o1_2.i(q1_2.d(4284622030L)), o1_2.i(q1_2.d(4290124497L)), o1_2.i(q1_2.d(4292548632L)), o1_2.i(q1_2.d(4294940672L)), o1_2.i(q1_2.d(4289241362L)), o1_2.i(q1_2.d(4284063241L)), o1_2.i(q1_2.d(4278691001L)), o1_2.i(q1_2.d(4283895510L))});
        // Dark counterpart with the same eight-entry length. The first and last entries use the
        // same literal, 4287985101L, so entry 0 and entry 7 are equal, while the light list has no
        // repeats.
        darkRainbowColors = CollectionsKt.listOf(new o1_2[]{o1_2.i(q1_2.d(4287985101L)), o1_2.i(q1_2.d(4290406600L)), o1_2.i(q1_2.d(4293227379L)), o1_2.i(q1_2.d(4294948685L)), o1_2.i(q1_2.d(4294963574L)), o1_2.i(q1_2.d(4289648001L)), o1_2.i(q1_2.d(4283289825L)), o1_2.i(q1_2.d(4287985101L))});
    }
}
