/*
 * Turns a CollapsibleModuleDO into a CollapsibleModuleModel. The module's own styles are merged
 * with the optional container style, then resolved once for light mode and once for dark mode, and
 * both results go to each of the three text assemblies. The container, icon, background and
 * divider styles come either from the container style or directly from the two accent colours.
 */
package app.collapsible

import app.module.ModuleAssembler
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.CollapsibleModuleDO
import jalvero.starship.core.network.dataobject.StyleDO

class CollapsibleModuleModelAssembler(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper,
) : ModuleAssembler<CollapsibleModuleDO> {

    override fun assemble(
        moduleDO: CollapsibleModuleDO,
        uid: String,
        lightAccentColor: Int,
        darkAccentColor: Int,
        containerStyleDO: StyleDO?,
    ): CollapsibleModuleModel {

        val mergedStyle = styleModelAssembler.mergeStyles(moduleDO.styles, containerStyleDO)

        val lightStyleModel = styleModelAssembler.assembleWith(mergedStyle, darkMode = false)
        val darkStyleModel = styleModelAssembler.assembleWith(mergedStyle, darkMode = true)

        val titleModel = textModelAssembler.assembleWith(moduleDO.title, lightStyleModel, darkParentContainerStyle = darkStyleModel)
        val captionModel = textModelAssembler.assembleWith(moduleDO.caption, lightStyleModel, darkParentContainerStyle = darkStyleModel)
        val contentModel = textModelAssembler.assembleWith(moduleDO.content, lightStyleModel, darkParentContainerStyle = darkStyleModel)

        val containerStyle =
            styleModelAssembler.extractContainerStyle(containerStyleDO, lightAccentColor, darkMode = false)

        // Unlike the container style above, this uses the dark accent colour in dark mode, and the
        // result fills iconStyle.
        val iconStyle =
            styleModelAssembler.extractContainerStyle(containerStyleDO, darkAccentColor, darkMode = true)

        val backgroundStyle = StyleModel(backgroundColor = lightAccentColor)

        val dividerStyle = StyleModel(backgroundColor = darkAccentColor)

        // Arguments are positional: the light style fills style and the dark style fills
        // captionStyle, so reordering them changes which slot gets which style.
        return CollapsibleModuleModel(
            titleModel,
            captionModel,
            contentModel,
            lightStyleModel,
            darkStyleModel,
            containerStyle,
            backgroundStyle,
            iconStyle,
            dividerStyle
        )
    }
}
