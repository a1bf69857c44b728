package app.profile;

import n1.b0_2;
import n1.q_2;

public final class ProfileDimensions {
    public static final ProfileDimensions INSTANCE = new ProfileDimensions();

    private ProfileDimensions() {
    }

    /**
     * Reads the padding from the profile dimensions local through the given composer, so it needs
     * a live composer.
     */
    public final float getDefaultHorizontalPadding(q_2 composer, int changed) {
        // Trace start and end run only when tracing is on, and must stay paired around the read.
        if (b0_2.j()) {
            b0_2.n(1637723944, changed, -1, "jalvero.tordeno.app.profile.screen.presentation.ProfileDimensions.<get-defaultHorizontalPadding> (ProfileDimensions.kt:122)");
        }
        float padding = ((Dimensions)composer.K(ProfileDimensionsKt.getProfileDimensionsLocal())).getDefaultHorizontalPadding();
        if (b0_2.j()) {
            b0_2.m();
        }
        return padding;
    }

    /**
     * Same lookup as the horizontal padding, with its own trace key.
     */
    public final float getDefaultVerticalPadding(q_2 composer, int changed) {
        if (b0_2.j()) {
            b0_2.n(-451249908, changed, -1, "jalvero.tordeno.app.profile.screen.presentation.ProfileDimensions.<get-defaultVerticalPadding> (ProfileDimensions.kt:125)");
        }
        float padding = ((Dimensions)composer.K(ProfileDimensionsKt.getProfileDimensionsLocal())).getDefaultVerticalPadding();
        if (b0_2.j()) {
            b0_2.m();
        }
        return padding;
    }
}
