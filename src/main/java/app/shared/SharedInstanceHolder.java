/*
 * Provides a Compose static composition local of OpinionPostDimensions whose default is built with
 * the BOX decoration style.
 */
package app.shared;

import app.article.CarouselBlock2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SharedInstanceHolder {

    /**
     * The factory runs only when no value is provided higher in the tree. Because the local is
     * static, changing a provided value recomposes all of the provided content, not just its
     * readers.
     */
    private static final ProvidableCompositionLocal<OpinionPostDimensions> instance = CompositionLocalKt.staticCompositionLocalOf(SharedInstanceHolder::buildInstance);

    private static final OpinionPostDimensions buildInstance() {
        return OpinionPostDimensions.Companion.create(CarouselBlock2.DecorationStyle.BOX);
    }

    public static final ProvidableCompositionLocal<OpinionPostDimensions> getInstance() {
        return instance;
    }
}
