package app.profile;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

public final class ProfileDimensions {
    public static final ProfileDimensions INSTANCE = new ProfileDimensions();

    private ProfileDimensions() {
    }

    /**
     * Reads the padding from the profile dimensions local through the given composer, so it needs
     * a live composer.
     */
    public final float getDefaultHorizontalPadding(Composer composer, int changed) {
        // Trace start and end run only when tracing is on, and must stay paired around the read.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1637723944, changed, -1, "jalvero.tordeno.app.profile.screen.presentation.ProfileDimensions.<get-defaultHorizontalPadding> (ProfileDimensions.kt:122)");
        }
        float padding = ((Dimensions)composer.consume(ProfileDimensionsKt.getProfileDimensionsLocal())).getDefaultHorizontalPadding();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return padding;
    }

    /**
     * Same lookup as the horizontal padding, with its own trace key.
     */
    public final float getDefaultVerticalPadding(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-451249908, changed, -1, "jalvero.tordeno.app.profile.screen.presentation.ProfileDimensions.<get-defaultVerticalPadding> (ProfileDimensions.kt:125)");
        }
        float padding = ((Dimensions)composer.consume(ProfileDimensionsKt.getProfileDimensionsLocal())).getDefaultVerticalPadding();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return padding;
    }
}
