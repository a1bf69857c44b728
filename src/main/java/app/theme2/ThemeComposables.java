package app.theme2;

import n1.b0_2;
import n1.q_2;

import ot.p_2;

import zs.j0_2;

public final class ThemeComposables {

    public static final ThemeComposables INSTANCE = new ThemeComposables();

    /**
     * Default content for AppTheme, built once and shared; its body holds no content of its own.
     */
    private static p_2 themedContent = v1.p_2.b(-2096647709, false,
            (p_2) (composer, changed) -> buildContent((q_2) composer, (Integer) changed));

    private static final j0_2 buildContent(q_2 composer, int i) {
        if (composer.o((i & 3) != 2, i & 1)) {
            if (b0_2.j()) {
                b0_2.n(-2096647709, i, -1, "jalvero.starship.core.uikit.theme.ComposableSingletons$BrideRiaThemeKt.lambda$-2096647709.<anonymous> (BrideRiaTheme.kt:119)");
            }
            if (b0_2.j()) {
                b0_2.m();
            }
        } else {
            composer.M();
        }
        return j0_2.a;
    }

    public final p_2 getThemedContent() {
        return themedContent;
    }
}
