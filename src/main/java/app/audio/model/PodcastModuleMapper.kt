/*
 * Converts podcast module data objects from the network into PodcastModuleModel and resolves light
 * and dark styles for the module and its photo. The page-level styles are merged with the module's
 * own styles before they are resolved. The page colours feed the container, background and slider
 * styles. assemble is the generic entry point and hands off to createPodcastModel.
 */
package app.audio.model

import app.audio4.AudioMapper
import app.module.ModuleAssembler
import app.module.ModuleModel
import app.photo.PhotoDefaults
import app.photo.PhotoModel
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.PodcastModuleDO
import jalvero.starship.core.network.dataobject.StyleDO

class PodcastModuleMapper(
    private val styleModelAssembler: StyleMapper,
    private val audioObjectModelAssembler: AudioMapper
) : ModuleAssembler<ModuleDO> {

    fun createPodcastModel(
        moduleDO: PodcastModuleDO,
        uid: String,
        backgroundColor: Int,
        secondaryBackgroundColor: Int,
        styles: StyleDO?
    ): PodcastModuleModel {
        // The merged styles are resolved twice, once for each mode, so the model carries both
        // variants.
        val combinedStyles = styleModelAssembler.mergeStyles(moduleDO.styles, styles)
        val styleModel = styleModelAssembler.assembleWith(elementStyle = combinedStyles, darkMode = false)
        val darkStyleModel = styleModelAssembler.assembleWith(
            elementStyle = combinedStyles,
            darkMode = true
        )

        val audio: AudioObjectModel?

        if (moduleDO.audio != null) {
            // Audio is mapped only when it is present; otherwise the model holds null.
            audio = audioObjectModelAssembler.mapAudio(moduleDO.audio)
        } else {
            audio = null
        }
        // The photo's text fields use defaults, and a missing height or width becomes 0.
        val photoModel = PhotoModel(
            url = moduleDO.photo.url,
            height = moduleDO.photo.height ?: 0,
            width = moduleDO.photo.width ?: 0,
            title = TextObjectModel.default,
            description = TextObjectModel.default,
            credit = TextObjectModel.default,
            photoTheme = PhotoDefaults.defaultColors(),
            style = styleModelAssembler.assembleWith(elementStyle = moduleDO.photo.styles, darkMode = false),
            darkStyle = styleModelAssembler.assembleWith(
                elementStyle = moduleDO.photo.styles,
                darkMode = true
            )
        )
        // The container style uses the primary colour in light mode, and the slider end uses the
        // secondary colour in dark mode. Both read only the page-level styles, not the merged
        // ones.
        return PodcastModuleModel(
            uid= uid,
            audio= audio,
            photo= photoModel,
            style= styleModel,
            alternateStyle= darkStyleModel,
            containerStyle= styleModelAssembler.extractContainerStyle(styles, backgroundColor, darkMode = false),
            sliderEndStyle= styleModelAssembler.extractContainerStyle(styles, secondaryBackgroundColor, darkMode = true),
            backgroundStyle= StyleModel(
                backgroundColor = backgroundColor
            ),
            sliderStartStyle= StyleModel(
                backgroundColor = secondaryBackgroundColor
            )
        )
    }

    /**
     * The cast throws ClassCastException when a module of another type is passed.
     */
    override fun assemble(
        module: ModuleDO,
        uid: String,
        backgroundColor: Int,
        secondaryBackgroundColor: Int,
        styles: StyleDO?
    ): ModuleModel = createPodcastModel(module as PodcastModuleDO, uid, backgroundColor, secondaryBackgroundColor, styles)
}
