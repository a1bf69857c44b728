/*
 * Suspending handler for an (isSmallScreen, page) pair that scrolls the pager state to the page.
 * On larger screens it then acts on the item at that page.
 */
package app.player3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import verticalvideo.VerticalVideoRoute

class ItemSelectCoroutine(
    private val items: List<VerticalVideoRoute>,
    private val onInformation: (Int) -> Unit,
    private val selectedState: MutableState<Boolean>,
    private val pagerState: MutableIntState,
    private val onVideoSelected: (String, Int, Boolean) -> Unit
) {
    suspend operator fun invoke(value: Pair<Boolean, Int>) {
        val (isSmallScreen, page) = value
        scrollPagerToPublic(pagerState, page)
        if (!isSmallScreen) {
            // A video screen without media or url triggers no callback.
            when (val item = items[page]) {
                is VerticalVideoRoute.VerticalVideoScreen -> item.verticalVideo.media
                    ?.url
                    ?.let { onVideoSelected(it, page, selectedState.value) }

                is VerticalVideoRoute.VerticalVideoInformationScreen2 -> onInformation(page)
            }
            // Reset after the callback, so onVideoSelected receives the earlier value; small
            // screens leave the flag untouched.
            selectedState.value = false
        }
    }
}
