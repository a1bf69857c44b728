/*
 * Provides component dimensions through a CompositionLocal. Its default, used when no value is
 * provided above, is a Dimens built from fixed dp values and paddings.
 */
package ui.theme;

import app.layout.Padding;

import runtime.CompositionLocal;
import runtime.CompositionLocalFactory;

import androidx.compose.ui.unit.Dp;

public abstract class ComponentDimens {
    private static final CompositionLocal dimensLocal = CompositionLocalFactory.createCompositionLocal(ComponentDimens::createDefaultDimens);

    private static final Dimens createDefaultDimens() {
        return buildDefaultDimens();
    }

    private static final Dimens buildDefaultDimens() {
        // The values are positional and must match the Dimens constructor order, so reordering
        // them shifts them onto other dimensions.
        return new Dimens(Dp.dp(48), Dp.dp(16), Dp.dp(16), Dp.dp(12), Dp.dp(248), Dp.dp(32), Dp.dp(84), Dp.dp(8), Dp.dp(30), Dp.dp(20), Dp.dp(16), Padding.fromEdges(Dp.dp(16), Dp.dp(16), Dp.dp(20), Dp.dp(16)), Dp.dp(12), Dp.dp(56), 50, Padding.symmetric(Dp.dp(16), Dp.dp(14)), Dp.dp(48), Dp.dp(25), Dp.dp(20), Dp.dp(20), Dp.dp(20), Dp.dp(32), null);
    }

    public static final CompositionLocal getDimensLocal() {
        return dimensLocal;
    }
}
