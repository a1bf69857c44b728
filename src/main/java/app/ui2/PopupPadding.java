package app.ui2;

import app.geometry.PackedFloatUtils;
import app.geometry.PackedOffset;
import app.geometry.PackedSize;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

public abstract class PopupPadding {
    private static final float DEFAULT_OFFSET_DP = Dp.of(10);

    // Half the diagonal of the given size, plus a fixed extra distance when z is set.
    public static final float computeCenterOffset(Density density, boolean z, long j) {
        // For example, width 30 and height 40 give a distance of 50, so f is 25.
        float f = PackedOffset.getDistance(PackedFloatUtils.packFloats(PackedSize.getWidth(j), PackedSize.getHeight(j))) / 2.0F;
        // The 10 dp extra is converted to pixels with the given density.
        return z ? f + density.toPx(DEFAULT_OFFSET_DP) : f;
    }

}
