package app.visual

import app.image.ImageModel
import jalvero.starship.core.network.dataobject.PhotoVisualDO
import jalvero.starship.core.network.dataobject.VideoVisualDO
import jalvero.starship.core.network.dataobject.VisualDO

/**
 * Assembles a visual's image: a photo by its url and size, a video by its thumbnail when the video
 * is not loaded. Other visuals, and videos that are to load, give no image.
 */
class VisualModelAssembler {
    fun assemble(visual: VisualDO, loadVideo: Boolean, isInPlayer: Boolean): ImageModel? =
        when (visual) {
            is PhotoVisualDO -> ImageModel(url = visual.url, height = visual.height, width = visual.width)
            is VideoVisualDO -> if (loadVideo) null else ImageModel(url = visual.thumbnail, height = null, width = null)
            else -> null
        }

    fun assembleVisual(visual: VisualDO, darkMode: Boolean): ImageModel? =
        assemble(visual, loadVideo = false, isInPlayer = false)
}
