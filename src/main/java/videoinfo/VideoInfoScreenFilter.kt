package videoinfo

import jalvero.tordeno.base.service.VerticalVideoInformationScreenDO
import verticalvideo.VerticalVideoRoute

/**
 * Optionally puts an information screen at the head of a vertical video list.
 */
class VideoInfoScreenFilter {
    /**
     * A null or blank title fails the check even when display is enabled.
     */
    private fun shouldShowInformationScreen(vvisdo: VerticalVideoInformationScreenDO) =
        vvisdo.displayInformationScreen && vvisdo.configuration.title?.isNotBlank() == true

    fun prependInformationItem(
        videoList: List<VerticalVideoRoute>,
        vvisdo: VerticalVideoInformationScreenDO?,
    ): List<VerticalVideoRoute> {
        var list = videoList
        if (vvisdo != null && shouldShowInformationScreen(vvisdo)) {
            // The new item takes the first video's carousel id, or null when the list is empty.
            list = listOf<VerticalVideoRoute>(VerticalVideoRoute.VerticalVideoInformationScreen(videoList.firstOrNull()?.carouselId)) + list
        }
        return list
    }
}
