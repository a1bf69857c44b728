/*
 * Layout modifier node that measures its single child with bounds loosened according to an
 * orientation and a fill flag, then sizes itself within the incoming constraints and places the
 * child through an alignment function. The setters replace orientation, fill and alignment in
 * place, and the next measure pass reads the current values.
 */
package app.layout;

import app.layout.k0_2;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;

final class OrientationLayoutModifier extends androidx.compose.ui.Modifier.Node implements androidx.compose.ui.node.LayoutModifierNode {
    private kotlin.jvm.functions.Function2 alignment;
    private k0_2 orientation;
    private boolean fill;

    public OrientationLayoutModifier(k0_2 orientation, boolean fill, kotlin.jvm.functions.Function2 alignment) {
        this.orientation = orientation;
        this.fill = fill;
        this.alignment = alignment;
    }

    public final void setAlignment(kotlin.jvm.functions.Function2 value) {
        this.alignment = value;
    }

    public final void setOrientation(k0_2 value) {
        this.orientation = value;
    }

    public final void setFill(boolean value) {
        this.fill = value;
    }

    @Override
    public androidx.compose.ui.layout.MeasureResult e(androidx.compose.ui.layout.MeasureScope $this$measure, androidx.compose.ui.layout.Measurable measurable, long constraints) {
        // Only the orientation named in each condition keeps the incoming n or m value as a lower
        // bound; the other lower bound is 0.
        int minWidth = orientation == k0_2.Vertical ? androidx.compose.ui.unit.Constraints.n(constraints) : 0;
        int minHeight = orientation == k0_2.Horizontal ? androidx.compose.ui.unit.Constraints.m(constraints) : 0;
        // With fill set, the second bound passed on becomes Integer.MAX_VALUE unless the
        // orientation is Vertical, and the fourth becomes Integer.MAX_VALUE unless it is
        // Horizontal; without fill both keep the incoming l and k values.
        androidx.compose.ui.layout.Placeable placeable = measurable.u0(ConstraintsKt.a(minWidth, orientation != k0_2.Vertical && fill ? Integer.MAX_VALUE : androidx.compose.ui.unit.Constraints.l(constraints), minHeight, orientation == k0_2.Horizontal || !fill ? androidx.compose.ui.unit.Constraints.k(constraints) : Integer.MAX_VALUE));
        // Loosened bounds let the child report a size outside the incoming range, so the node's
        // own size is clamped back into it with coerceIn.
        int width = kotlin.ranges.RangesKt.coerceIn(placeable.U0(), androidx.compose.ui.unit.Constraints.n(constraints), androidx.compose.ui.unit.Constraints.l(constraints));
        int height = kotlin.ranges.RangesKt.coerceIn(placeable.M0(), androidx.compose.ui.unit.Constraints.m(constraints), androidx.compose.ui.unit.Constraints.k(constraints));
        // placeChild runs in the placement block with the clamped width and height, so alignment
        // works against the node's final size.
        return androidx.compose.ui.layout.MeasureScope.S0($this$measure, width, height, null, placementScope -> placeChild(this, width, placeable, height, $this$measure, (androidx.compose.ui.layout.Placeable.a_2) placementScope), 4, null);
    }

    /**
     * Example: a node 100 wide and 50 high around a 60 by 20 child hands free space 40 by 30 and
     * the layout direction to the alignment function, whose returned offset places the child. A
     * child larger than the node gives negative free space, and the low-word mask keeps a negative
     * height from spilling into the width bits.
     */
    private static final Unit placeChild(OrientationLayoutModifier node, int width, androidx.compose.ui.layout.Placeable placeable, int height, androidx.compose.ui.layout.MeasureScope measureScope, androidx.compose.ui.layout.Placeable.a_2 scope) {
        // The free space is packed as width in the high and height in the low 32 bits.
        androidx.compose.ui.layout.Placeable.a_2.L(scope, placeable, ((IntOffset) node.alignment.invoke(IntSize.b(IntSize.c((long) (width - placeable.U0()) << 32 | (height - placeable.M0()) & 0xffffffffL)), measureScope.getLayoutDirection())).r(), 0.0f, 2, null);
        return Unit.INSTANCE;
    }
}
