/*
 * Builds padding value objects and attaches padding modifiers. absolute, all and symmetric create
 * f3_2 objects with four floats in left, top, right, bottom order; paddingAbsolute, paddingAll and
 * paddingSymmetric combine the receiver Modifier, through c, with a v2_2 built from the same four
 * floats, a true flag and an x2_2, z2_2 or w2_2 object made from the arguments, while
 * paddingFromValues passes a whole d3_2 to e3_2. Each $default method reads a bit mask, one bit
 * per float parameter from the lowest, swaps each flagged argument for Dp.i(0) and delegates.
 */
package app.layout;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.Modifier;
import app.layout.d3_2;
import app.layout.e3_2;
import app.layout.f3_2;
import app.layout.v2_2;
import app.layout.w2_2;
import app.layout.x2_2;
import app.layout.y2_2;
import app.layout.z2_2;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;

public abstract class Padding {

    /**
     * Bit 1 covers f1, 2 covers f2, 4 covers f3 and 8 covers f4; e.g. mask 5 replaces f1 and f3
     * and keeps f2 and f4. The trailing Object is never read.
     */
    public static d3_2 absolute$default(float f1, float f2, float f3, float f4, int mask, Object object) {
        if ((mask & 1) != 0) {
            f1 = Dp.i(0);
        }
        if ((mask & 2) != 0) {
            f2 = Dp.i(0);
        }
        if ((mask & 4) != 0) {
            f3 = Dp.i(0);
        }
        if ((mask & 8) != 0) {
            f4 = Dp.i(0);
        }
        return absolute(f1, f2, f3, f4);
    }

    public static final d3_2 absolute(float left, float top, float right, float bottom) {
        return new f3_2(left, top, right, bottom, null);
    }

    /**
     * Ltr reads the end side through b and any other direction through c; calculateStartPadding
     * uses the opposite pairing, so the two swap sides when the direction flips.
     */
    public static final float calculateEndPadding(d3_2 paddingValues, LayoutDirection layoutDirection) {
        if (layoutDirection == LayoutDirection.Ltr) {
            return paddingValues.b(layoutDirection);
        } else {
            return paddingValues.c(layoutDirection);
        }
    }

    public static final float calculateStartPadding(d3_2 paddingValues, LayoutDirection layoutDirection) {
        if (layoutDirection == LayoutDirection.Ltr) {
            return paddingValues.c(layoutDirection);
        } else {
            return paddingValues.b(layoutDirection);
        }
    }

    /**
     * The one value fills all four slots.
     */
    public static final d3_2 all(float value) {
        return new f3_2(value, value, value, value, null);
    }

    /**
     * Same mask scheme as absolute$default, applied to left, top, right and bottom in that bit
     * order.
     */
    public static Modifier paddingAbsolute$default(Modifier modifier, float left, float top, float right, float bottom, int mask, Object object) {
        if ((mask & 1) != 0) {
            left = Dp.i(0);
        }
        if ((mask & 2) != 0) {
            top = Dp.i(0);
        }
        if ((mask & 4) != 0) {
            right = Dp.i(0);
        }
        if ((mask & 8) != 0) {
            bottom = Dp.i(0);
        }
        return paddingAbsolute(modifier, left, top, right, bottom);
    }

    /**
     * The four sides go to v2_2 individually and also to x2_2, in the same order.
     */
    public static final Modifier paddingAbsolute(Modifier modifier, float left, float top, float right, float bottom) {
        return modifier.c(
                new v2_2(
                        left,
                        top,
                        right,
                        bottom,
                        true,
                        new x2_2(left, top, right, bottom),
                        null
                )
        );
    }

    /**
     * The single value fills all four side slots of v2_2, while z2_2 receives it once.
     */
    public static final Modifier paddingAll(Modifier $this$paddingAll, float all) {
        return $this$paddingAll.c(new v2_2(all, all, all, all, true, new z2_2(all), null));
    }

    /**
     * Bit 1 covers horizontal and bit 2 vertical; other bits are ignored.
     */
    public static d3_2 symmetric$default(float f1, float f2, int mask, Object object) {
        if ((mask & 1) != 0) {
            f1 = Dp.i(0);
        }
        if ((mask & 2) != 0) {
            f2 = Dp.i(0);
        }
        return symmetric(f1, f2);
    }

    /**
     * Horizontal fills the first and third slots and vertical the second and fourth, matching the
     * left, top, right, bottom order of absolute.
     */
    public static final d3_2 symmetric(float horizontal, float vertical) {
        return new f3_2(horizontal, vertical, horizontal, vertical, null);
    }

    /**
     * The d3_2 goes whole to both e3_2 and y2_2 rather than being split into four floats as the
     * other modifier methods do.
     */
    public static final Modifier paddingFromValues(Modifier $this$paddingFromValues, d3_2 paddingValues) {
        return $this$paddingFromValues.c(new e3_2(paddingValues, new y2_2(paddingValues)));
    }

    /**
     * Mask bit 1 covers horizontal and bit 2 vertical, as in symmetric$default.
     */
    public static Modifier paddingSymmetric$default(Modifier modifier, float horizontal, float vertical, int mask, Object object) {
        if ((mask & 1) != 0) {
            horizontal = Dp.i(0);
        }
        if ((mask & 2) != 0) {
            vertical = Dp.i(0);
        }
        return paddingSymmetric(modifier, horizontal, vertical);
    }

    /**
     * Horizontal goes to the first and third slots of v2_2 and vertical to the second and fourth,
     * while w2_2 receives each once.
     */
    public static final Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical) {
        return modifier.c(
                new v2_2(
                        horizontal,
                        vertical,
                        horizontal,
                        vertical,
                        true,
                        new w2_2(horizontal, vertical),
                        null
                )
        );
    }

    /**
     * Each public inspectable method hands its arguments unchanged, in the same positions, to the
     * private method of the same name plus Impl.
     */
    public static Unit inspectableAbsolute(float f1, float f2, float f3, float f4, InspectorInfo $this$inspectableAbsolute) {
        return inspectableAbsoluteImpl(f1, f2, f3, f4, $this$inspectableAbsolute);
    }

    public static Unit inspectableAll(float f1, InspectorInfo $this$inspectableAll) {
        return inspectableAllImpl(f1, $this$inspectableAll);
    }

    public static Unit inspectablePadding(d3_2 paddingValues, InspectorInfo $this$null) {
        return inspectablePaddingImpl(paddingValues, $this$null);
    }

    public static Unit inspectableSymmetric(float f1, float f2, InspectorInfo $this$inspectableSymmetric) {
        return inspectableSymmetricImpl(f1, f2, $this$inspectableSymmetric);
    }

    private static final Unit inspectableAbsoluteImpl(float left, float top, float right, float bottom, InspectorInfo $this$null) {
        throw null;
    }

    private static final Unit inspectableAllImpl(float all, InspectorInfo $this$null) {
        throw null;
    }

    private static final Unit inspectablePaddingImpl(d3_2 paddingValues, InspectorInfo $this$null) {
        throw null;
    }

    private static final Unit inspectableSymmetricImpl(float vertical, float horizontal, InspectorInfo $this$null) {
        throw null;
    }
}
