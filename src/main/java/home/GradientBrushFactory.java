package home;

import easing.g1_2;
import easing.o1_2;
import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class GradientBrushFactory {
    public static final g1_2 createGradientBrush(long baseColor) {
        // Stops 0, 0.15 and 0.4 pass 0, 0.05 and 0.5 times o1_2.p(baseColor); stop 1 is baseColor.
        return g1_2.a_2.o(g1_2.b, new Pair[]{TuplesKt.to(0.0f, o1_2.i(o1_2.m(baseColor, 0.0f, 0.0f, 0.0f, 0.0f, 14, null))), TuplesKt.to(0.15f, o1_2.i(o1_2.m(baseColor, 0.05f * o1_2.p(baseColor), 0.0f, 0.0f, 0.0f, 14, null))), TuplesKt.to(0.4f, o1_2.i(o1_2.m(baseColor, o1_2.p(baseColor) * 0.5f, 0.0f, 0.0f, 0.0f, 14, null))), TuplesKt.to(1.0f, o1_2.i(baseColor))}, 0.0f, 0.0f, 0, 14, null);
    }
}
