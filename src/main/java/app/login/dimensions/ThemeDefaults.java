package app.login.dimensions;

import androidx.compose.ui.unit.Dp;
import units.TextUnitConversions;

public abstract class ThemeDefaults {
    public static final DialogDimensions defaultCardStyle() {
        // small fills two Dp arguments and medium fills two, so editing one keeps each pair equal.
        float small = 4;
        float medium = 14;
        return new DialogDimensions(Dp.of(16), Dp.of(40), Dp.of(18), TextUnitConversions.em(-0.02), Dp.of(small), Dp.of(medium), TextUnitConversions.sp(22), TextUnitConversions.sp(26), Dp.of(medium), Dp.of(8), Dp.of(small), TextUnitConversions.sp(14), Dp.of(32), null);
    }

    public static final DialogMessageDimensions defaultChipStyle() {
        // Letter spacing of -0.02 em is the same as the card style's.
        return new DialogMessageDimensions(Dp.of(12), TextUnitConversions.sp(16), TextUnitConversions.sp(24), TextUnitConversions.em(-0.02), Dp.of(0), null);
    }
}
