/*
 * Turns a module data object into a DefaultButtonModuleModel with separate light and dark styles.
 * assemble handles only ButtonModuleDO; any other type is logged and answered with an all-default
 * button model. For a button, the module's own styles are merged with the context style and
 * assembled once per theme. Both variants then get the same size and corner floors. Text, action
 * and container styles come from the injected text, style and action mappers.
 */
package module.button.model

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.unit.dp
import app.style.StyleMapper
import app.textobject.TextAssembler
import app.style.StyleModel
import logging.Logger
import app.module.ModuleAssembler
import inline.actions.InlineActionMapper
import jalvero.starship.core.network.dataobject.ButtonModuleDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.ui.widget.BorderData
import spacing.Padding
import remoteimage.R

/**
 * Assemble a ButtonModuleModel from a DTO
 */
internal class ButtonModelAssembler(
    context: Context,
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper,
    private val actionTargetModelAssembler: InlineActionMapper,
) : ModuleAssembler<ModuleDO> {

    private val defaultTextColor = Color.BLACK
    /**
     * getDimension returns pixels and toInt drops the fraction, so 15.75 becomes 15.
     */
    private val horizontalPadding = context.resources.getDimension(R.dimen.button_horizontal_padding).toInt()
    private val verticalPadding = context.resources.getDimension(R.dimen.button_vertical_padding).toInt()
    private val roundness = 20.dp
    private val elevation = 8.dp

    override fun assemble(
        moduleDO: ModuleDO,
        uid: String,
        backgroundColor: Int,
        containerColor: Int,
        contextStyle: StyleDO?,
    ): ButtonModuleModel = when (moduleDO) {
        is ButtonModuleDO -> createButtonModel(
            moduleDO,
            backgroundColor,
            containerColor,
            contextStyle,
            defaultStyle(backgroundColor, defaultTextColor),

            // Light grey text on the dark theme
            defaultStyle(containerColor, 0xFFF2F2F2.toInt()),
        )
        else -> {
            // The exception is only logged, never thrown, and a default button model is returned
            // in its place.
            Logger.e(IllegalArgumentException("Unknown module type: $moduleDO"))
            ButtonModuleModel.DefaultButtonModuleModel()
        }
    }

    /**
     * Fallback style for the button label: the given background and text colours, a default
     * border, full opacity and the padding read from resources.
     */
    private fun defaultStyle(backgroundColor: Int, textColor: Int) = StyleModel(
        backgroundColor = backgroundColor,
        border = BorderData.default(),
        color = textColor,
        opacity = 1f,
        padding = Padding(
            horizontalPadding, verticalPadding,
        ),
    )

    private fun createButtonModel(
        module: ButtonModuleDO,
        backgroundColor: Int,
        containerColor: Int,
        contextStyle: StyleDO?,
        defaultLightStyle: StyleModel,
        defaultDarkStyle: StyleModel,
    ): ButtonModuleModel.DefaultButtonModuleModel {
        // Both theme variants start from this one combined style; it may be null.
        val mergedStyleDO: StyleDO? = styleModelAssembler.mergeStyles(
            module.styles,
            contextStyle,
        )
        // Assembled once per theme from the same merged style, so the variants differ only in what
        // assembleWith does with darkMode.
        val darkThemeStyle = styleModelAssembler.assembleWith(mergedStyleDO, darkMode = true)
        val lightThemeStyle = styleModelAssembler.assembleWith(mergedStyleDO, darkMode = false)

        // Enforce the minimum button size and corner radius
        val minWidth = maxOf(lightThemeStyle.minWidth ?: 0, 288)
        val minHeight = maxOf(lightThemeStyle.minHeight ?: 0, 48)
        // A radius below 50 is raised to 50 and larger ones are kept, though ButtonModuleContent
        // caps the drawn corner at 100.
        val borderRadius = maxOf(lightThemeStyle.borderRadius, 50f)
        // The floors come from the light style only and are copied into both variants, so a dark
        // style's own minimums are ignored. For example, a null minWidth gives 288 while 320 stays
        // 320, and a minHeight of 40 becomes 48.
        val style = lightThemeStyle.copy(minHeight = minHeight, minWidth = minWidth, borderRadius = borderRadius)
        val darkStyle = darkThemeStyle.copy(minHeight = minHeight, minWidth = minWidth, borderRadius = borderRadius)

        // The label is assembled against the default styles, not the merged button style. The
        // light container and background use backgroundColor, while the dark ones use
        // containerColor.
        return ButtonModuleModel.DefaultButtonModuleModel(
            text = textModelAssembler.assembleWith(module.text, defaultLightStyle, darkParentContainerStyle = defaultDarkStyle),
            action = actionTargetModelAssembler.map(module.action),
            style = style,
            darkStyle = darkStyle,
            containerStyle = styleModelAssembler.extractContainerStyle(contextStyle, backgroundColor, darkMode = false),
            backgroundStyle = StyleModel(backgroundColor = backgroundColor),
            darkContainerStyle = styleModelAssembler.extractContainerStyle(contextStyle, containerColor, darkMode = true),
            darkBackgroundStyle = StyleModel(backgroundColor = containerColor)
        )
    }
}
