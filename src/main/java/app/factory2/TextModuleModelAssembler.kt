/*
 * Turns a text module and its card's style into a PlaceholderModel. The ModuleAssembler entry
 * point drops uid and forwards to the typed overload, which merges the styles once and derives
 * every light and dark style from that one result.
 */
package app.factory2

import app.module.ModuleAssembler
import app.module.ModuleModel
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextModuleDO

/**
 * Builds the text module: the module's style merged over the card's, the text styled in it for
 * light and dark mode, and the container on the card's colours.
 */
class TextModuleModelAssembler(
    private val textAssembler: TextAssembler,
    private val styleMapper: StyleMapper,
) : ModuleAssembler<TextModuleDO> {

    /**
     * uid goes unused here; the result is the same PlaceholderModel, returned as a ModuleModel.
     */
    override fun assemble(
        module: TextModuleDO,
        uid: String,
        lightColor: Int,
        darkColor: Int,
        style: StyleDO?
    ): ModuleModel = assemble(module, lightColor, darkColor, style)

    fun assemble(module: TextModuleDO, lightColor: Int, darkColor: Int, containerStyle: StyleDO?): PlaceholderModel {
        // Both modes below are built from this single merged style, so they differ only by
        // darkMode.
        val merged = styleMapper.mergeStyles(module.styles, containerStyle)
        val style = styleMapper.assembleWith(merged, darkMode = false)
        val darkStyle = styleMapper.assembleWith(merged, darkMode = true)
        // The container styles come from the card's unmerged containerStyle rather than from
        // merged, while the text receives both the light and dark styles.
        return PlaceholderModel(
            text = textAssembler.assembleWith(module.text, style, darkParentContainerStyle = darkStyle),
            id = module.id,
            style = style,
            darkStyle = darkStyle,
            containerStyle = styleMapper.extractContainerStyle(containerStyle, lightColor, darkMode = false),
            backgroundStyle = StyleModel(backgroundColor = lightColor),
            darkContainerStyle = styleMapper.extractContainerStyle(containerStyle, darkColor, darkMode = true),
            darkBackgroundStyle = StyleModel(backgroundColor = darkColor),
        )
    }
}
