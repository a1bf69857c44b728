/*
 * Turns a VideoModuleDO into a VideoModuleModel by building light and dark style chains and a
 * VideoObjectModel with defaults for missing fields. Each chain starts from the container style,
 * layers the module's merged styles on it, then layers the video's own styles on that result. Each
 * assembleWith call takes the previous result as its parent, so the steps must run in this order.
 */
package app.video.module

import app.module.ModuleAssembler
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.VideoModuleDO
import app.style.StyleMapper
import app.style.StyleModel
import app.android.StringNormalizer

class VideoModuleModelAssembler(
    private val styleModelAssembler: StyleMapper
) : ModuleAssembler<VideoModuleDO> {
    /**
     * uid becomes the video object's tag. The background level feeds the light container and
     * background styles, and the overlay level feeds the dark ones. containerStyle may be null and
     * is passed to the style mapper unchanged.
     */
    override fun assemble(
        moduleDO: VideoModuleDO,
        uid: String,
        activeColorBackgroundLevel: Int,
        activeColorOverlayLevel: Int,
        containerStyle: StyleDO?
    ): VideoModuleModel {
        val flattenedModuleStylesDO =
            styleModelAssembler.mergeStyles(moduleDO.styles, containerStyle)

        val videoModule = moduleDO.video
        val containerStyleModel = styleModelAssembler.extractContainerStyle(
            globalStyle = containerStyle,
            parentBackgroundColor = activeColorBackgroundLevel,
            darkMode = false
        )
        // In dark mode the overlay level is the parent background, where the light variant above
        // uses the background level.
        val darkContainerStyleModel = styleModelAssembler.extractContainerStyle(
            globalStyle = containerStyle,
            parentBackgroundColor = activeColorOverlayLevel,
            darkMode = true
        )

        val parentStyleModel = styleModelAssembler.assembleWith(
            flattenedModuleStylesDO,
            containerStyleModel,
            darkMode = false
        )
        val darkParentStyleModel = styleModelAssembler.assembleWith(
            flattenedModuleStylesDO,
            darkContainerStyleModel,
            darkMode = true
        )

        // Absent source fields fall back to start 0, duration Long.MIN_VALUE, width and height 0,
        // seekbar shown, loop and autoplay off, and an empty thumbnail.
        val videoObjectModel = VideoObjectModel(
            url = videoModule.url,
            // Without an explicit uid, one is derived from the url
            uid = videoModule.uid ?: StringNormalizer.normalize(videoModule.url),
            thumbnail = videoModule.thumbnail ?: "",
            start = videoModule.start?.toLong() ?: 0,
            duration = videoModule.duration?.toLong() ?: Long.MIN_VALUE,
            loop = videoModule.loop ?: false,
            autoplay = videoModule.autoplay ?: false,
            showSeekbar = videoModule.control ?: true,
            width = videoModule.width ?: 0,
            height = videoModule.height ?: 0,
            adTagUrl = videoModule.adTagUrl,
            tag = uid,
            style = styleModelAssembler.assembleWith(
                videoModule.styles, parentStyleModel, darkMode = false
            ),
            darkStyle = styleModelAssembler.assembleWith(
                videoModule.styles, darkParentStyleModel, darkMode = true
            )
        )

        // The raw color levels become bare background-only styles: light from the background level
        // and dark from the overlay level.
        val colorBackgroundModel = StyleModel(backgroundColor = activeColorBackgroundLevel)
        val colorOverlayModel = StyleModel(backgroundColor = activeColorOverlayLevel)

        return VideoModuleModel(
            videoObjectModel = videoObjectModel,
            allowFullscreen = moduleDO.fullscreen ?: true,
            style = parentStyleModel,
            darkStyle = darkParentStyleModel,
            containerStyle = containerStyleModel,
            darkContainerStyle = darkContainerStyleModel,
            backgroundStyle = colorBackgroundModel,
            darkBackgroundStyle = colorOverlayModel
        )
    }
}
