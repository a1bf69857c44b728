package app.layout;

import app.layout.k0_2;
import y3.d_2;
import y3.o_2;
import y3.s_2;
import zs.j0_2;

final class OrientationLayoutModifier extends c2.m_2.c_2 implements b3.e0_2 {
    private ot.p_2 alignment;
    private k0_2 orientation;
    private boolean fill;

    public OrientationLayoutModifier(k0_2 orientation, boolean fill, ot.p_2 alignment) {
        this.orientation = orientation;
        this.fill = fill;
        this.alignment = alignment;
    }

    public final void setAlignment(ot.p_2 value) {
        this.alignment = value;
    }

    public final void setOrientation(k0_2 value) {
        this.orientation = value;
    }

    public final void setFill(boolean value) {
        this.fill = value;
    }

    @Override
    public z2.q0_2 e(z2.r0_2 $this$measure, z2.o0_2 measurable, long constraints) {
        // The incoming minimum is kept only on one axis, chosen by orientation. The other minimum
        // is dropped to 0.
        int minWidth = orientation == k0_2.Vertical ? y3.c_2.n(constraints) : 0;
        int minHeight = orientation == k0_2.Horizontal ? y3.c_2.m(constraints) : 0;
        // Vertical keeps the incoming width bounds and, with fill, lifts the height limit to
        // Integer.MAX_VALUE. Horizontal does the reverse. Without fill, both maxima stay as given.
        z2.j1_2 placeable = measurable.u0(d_2.a(minWidth, orientation != k0_2.Vertical && fill ? Integer.MAX_VALUE : y3.c_2.l(constraints), minHeight, orientation == k0_2.Horizontal || !fill ? y3.c_2.k(constraints) : Integer.MAX_VALUE));
        int width = ut.l_2.o(placeable.U0(), y3.c_2.n(constraints), y3.c_2.l(constraints));
        int height = ut.l_2.o(placeable.M0(), y3.c_2.m(constraints), y3.c_2.k(constraints));
        return z2.r0_2.S0($this$measure, width, height, null, placementScope -> placeChild(this, width, placeable, height, $this$measure, (z2.j1_2.a_2) placementScope), 4, null);
    }

    /**
     * Free space is negative when the child is larger than the chosen size. The 0xffffffffL mask
     * keeps a negative height from spilling into the width half. Example: 100-60 and 50-70 pack as
     * 40 high and -20 in the low 32 bits.
     */
    private static final j0_2 placeChild(OrientationLayoutModifier node, int width, z2.j1_2 placeable, int height, z2.r0_2 measureScope, z2.j1_2.a_2 scope) {
        // The free space is packed as width in the high and height in the low 32 bits.
        z2.j1_2.a_2.L(scope, placeable, ((o_2) node.alignment.invoke(s_2.b(s_2.c((long) (width - placeable.U0()) << 32 | (height - placeable.M0()) & 0xffffffffL)), measureScope.getLayoutDirection())).r(), 0.0f, 2, null);
        return j0_2.a;
    }
}
