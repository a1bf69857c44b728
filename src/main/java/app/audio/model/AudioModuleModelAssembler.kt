/*
 * Turns an AudioModuleDO into an AudioModuleModel. The module styles are merged with the inherited
 * style and built once for light and once for dark mode, and the audio is mapped through
 * AudioMapper. Container and flat color styles come from the passed colors. The ModuleDO overload
 * casts and delegates here, so generic callers take the same path.
 */
package app.audio.model

import app.audio4.AudioMapper
import app.style.StyleMapper
import logging.Logger
import app.module.ModuleAssembler
import app.module.ModuleModel
import jalvero.starship.core.network.dataobject.AudioModuleDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import app.style.StyleModel

class AudioModuleModelAssembler(
    private val styleModelAssembler: StyleMapper,
    private val audioModelAssembler: AudioMapper,
) : ModuleAssembler<ModuleDO> {
    fun assemble(
        moduleDO: AudioModuleDO,
        uid: String,
        defaultColor: Int,
        secondaryColor: Int,
        inheritStyle: StyleDO?
    ): AudioModuleModel {
        // Both style variants below come from this one merged result, so they differ only by the
        // darkMode flag.
        val mergedStyle = styleModelAssembler.mergeStyles(moduleDO.styles, inheritStyle)
        val style = styleModelAssembler.assembleWith(mergedStyle, darkMode = false)
        val darkStyle = styleModelAssembler.assembleWith(mergedStyle, darkMode = true)

        Logger.debug("AudioModuleModelAssembler: ${moduleDO.audio}")
        // A null result from mapAudio throws NullPointerException here, so no module is built
        // without audio.
        val audio = audioModelAssembler.mapAudio(moduleDO.audio)!!

        val containerStyle = styleModelAssembler.extractContainerStyle(inheritStyle, defaultColor, darkMode = false)
        // Dark mode pairs with secondaryColor, while the light container style above uses
        // defaultColor.
        val secondaryDarkStyle = styleModelAssembler.extractContainerStyle(inheritStyle, secondaryColor, darkMode = true)

        val backgroundStyle = StyleModel(color = defaultColor)
        val secondaryStyle = StyleModel(color = secondaryColor)

        return AudioModuleModel(
            audio,
            style,
            darkStyle,
            containerStyle,
            backgroundStyle,
            secondaryStyle,
            secondaryDarkStyle
        )
    }

    /**
     * Any module type other than AudioModuleDO throws here.
     */
    override fun assemble(
        mdo: ModuleDO,
        uid: String,
        defaultColor: Int,
        secondaryColor: Int,
        inheritStyle: StyleDO?,
    ): ModuleModel = assemble(
        mdo as AudioModuleDO,
        uid,
        defaultColor,
        secondaryColor,
        inheritStyle,
    )
}
