/*
 * Collects page numbers from a Flow, maps each one through getNextPreloadVisual and hands the
 * result to preloadImage.
 */
package app.feed.carousel

import android.content.Context
import app.feed.player.preloadImage
import kotlinx.coroutines.flow.FlowCollector

internal class StringEmitCollector(
    private val context: Context,
    private val getNextPreloadVisual: (Int) -> String
) : FlowCollector<Int> {

    private suspend fun collectPage(it: Int) {
        preloadImage(context, getNextPreloadVisual.invoke(it))
    }

    /**
     * Pages are handled one at a time, and emit returns only after preloadImage returns.
     */
    override suspend fun emit(value: Int) {
        collectPage(value)
    }
}
