/*
 * Groups the Dp sizes a game list post layout uses, plus a factory for the default set.
 */
package feed.gamelistpost

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class GameListPostDimensions(
        val containerPadding: Dp,
        val containerMargin: Dp,
        val containerRoundedCorners: Dp,
        val containerHeadersMinHeight: Dp,
        val containerIndicatorMinHeight: Dp,
        val separatorHeight: Dp,
        val imageSize: Dp,
        val imageRoundedCorners: Dp
) {
    companion object {
        /**
         * Values map in constructor order; for example, separatorHeight gets 0.5dp and imageSize
         * gets 50dp.
         */
        internal fun defaultGameListPostDimensions(): GameListPostDimensions =
                GameListPostDimensions(
                        10.dp, 12.dp, 12.dp, 16.dp, 6.dp, 0.5.dp, 50.dp, 6.dp
                )
    }
}
