/*
 * Converts a NotificationModuleDO into a NotificationModuleModel, producing light and dark
 * variants of each style. The module's own styles are merged with the parent style once and then
 * resolved twice, once for each mode. Container styles are derived from the parent style alone,
 * with the matching color. Background styles only wrap the given color and darkColor.
 */
package notification2

import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.module.ModuleAssembler
import jalvero.starship.core.network.dataobject.DisplayMode
import jalvero.starship.core.network.dataobject.NotificationModuleDO
import jalvero.starship.core.network.dataobject.StyleDO

internal class NotificationModuleAssembler(
    private val styleModelAssembler: StyleMapper,
    private val textModelAssembler: TextAssembler,
    private val subscriptionButtonAssembler: SubscriptionButtonAssembler
) : ModuleAssembler<NotificationModuleDO> {

    override fun assemble(
        moduleDO: NotificationModuleDO,
        uid: String,
        color: Int,
        darkColor: Int,
        parentStyle: StyleDO?
    ): NotificationModuleModel {
        // Merging once means both mode variants below start from the same combined styles.
        val extendedStyles = styleModelAssembler.mergeStyles(moduleDO.styles, parentStyle)
        val style = styleModelAssembler.assembleWith(extendedStyles, darkMode = false)
        val darkStyle = styleModelAssembler.assembleWith(extendedStyles, darkMode = true)

        // A missing layout falls back to DisplayMode.INLINE, and a missing hiddenWhenSubscribed
        // falls back to true. So the module hides after subscription unless the data says
        // otherwise.
        return NotificationModuleModel(
            layout = moduleDO.layout ?: DisplayMode.INLINE,
            hiddenWhenSubscribed = moduleDO.hiddenWhenSubscribed ?: true,
            title = textModelAssembler.assembleWith(moduleDO.title),
            text = textModelAssembler.assembleWith(moduleDO.text),
            subscriptionButton = subscriptionButtonAssembler.assemble(moduleDO.subscriptionButton),
            style = style,
            darkStyle = darkStyle,
            containerStyle = styleModelAssembler.extractContainerStyle(parentStyle, color, darkMode = false),
            darkContainerStyle = styleModelAssembler.extractContainerStyle(parentStyle, darkColor, darkMode = true),
            backgroundStyle = StyleModel(backgroundColor = color),
            darkBackgroundStyle = StyleModel(backgroundColor = darkColor)
        )
    }
}
