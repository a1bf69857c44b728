/*
 * Turns a content card into a button module data object: the module id is the card style's value,
 * the text is the button text, and the text style is picked by card style from fixed StyleDO
 * instances. All styles are built once in the companion and shared by every call, and the module
 * itself carries only a margin.
 */
package ui.contentcard

import jalvero.starship.core.network.dataobject.ButtonModuleDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.ParagraphAlignment
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO

class ContentCardButtonStyleUseCase {

    fun toButtonModule(card: ContentCard): ModuleDO {
        // A null style gives an empty module id, and a null button text gives an empty label, so
        // neither is passed on as null.
        val moduleId = card.style?.value ?: ""
        return ButtonModuleDO(
            moduleId,
            null,
            TextDO(
                card.buttonText ?: "",
                when (card.style) {
                    // Styles not listed here, and a null style, fall through to defaultStyle.
                    CardStyle.LOGIN -> loginStyle
                    CardStyle.NOTIFICATION -> notificationStyle
                    CardStyle.CONTRIBUTION -> contributionStyle
                    else -> defaultStyle
                },
                null,
                null
            ),
            null,
            sharedStyle
        )
    }

    companion object Factory {
        private val alignment = ParagraphAlignment.CENTER
        private const val HIGHLIGHT_BORDER_COLOR_LIGHT = "#262626"
        private const val HIGHLIGHT_BACKGROUND_COLOR_LIGHT = "#DEDEDE"
        private const val LOGIN_BACKGROUND_COLOR = "#E1001A"
        private const val CONTRIBUTION_BACKGROUND_COLOR = "#FFE501"
        private const val LOGIN_TEXT_COLOR = "#FFFFFF"
        private const val CONTRIBUTION_TEXT_COLOR = "#000000"
        private const val CONTRIBUTION_BORDER_COLOR = "#000000"
        private const val FONT = "Rubrik-Medium"
        private const val FONT_SIZE = 16F
        /**
         * Written as four comma-separated numbers in braces; PADDING and MARGIN use the same form.
         */
        private const val BORDER_SIZE = "{1,1,1,1}"
        private const val PADDING = "{12,30,12,30}"
        private const val MARGIN = "{14,44,0,44}"

        /**
         * Sets only the MARGIN slot and is passed as the module's own style, apart from the
         * per-style text style.
         */
        private val sharedStyle = StyleDO(
            null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            MARGIN, null, null, null, null, null, null, null, null
        )

        private val defaultStyle = StyleDO(
            null, null, null, null, null, null, HIGHLIGHT_BORDER_COLOR_LIGHT,
            HIGHLIGHT_BACKGROUND_COLOR_LIGHT, BORDER_SIZE, null,
            HIGHLIGHT_BORDER_COLOR_LIGHT, HIGHLIGHT_BACKGROUND_COLOR_LIGHT, FONT,
            FONT_SIZE, null, null, null, null, null, null, null, null, PADDING,
            alignment, null, null, null, null, null, null, null
        )

        private val loginStyle = StyleDO(
            null, LOGIN_BACKGROUND_COLOR, null, null, null, null, null, null, null, null,
            LOGIN_TEXT_COLOR, null, FONT, FONT_SIZE,
            null, null, null, null, null, null, null, null,
            PADDING, alignment, null, null, null, null, null, null, null
        )

        /**
         * Unlike loginStyle, this style also fills the border color and BORDER_SIZE slots, as
         * defaultStyle does.
         */
        private val contributionStyle = StyleDO(
            null, CONTRIBUTION_BACKGROUND_COLOR, null, null, null, null, CONTRIBUTION_BORDER_COLOR, null, BORDER_SIZE,
            null, CONTRIBUTION_TEXT_COLOR, null, FONT, FONT_SIZE,
            null, null, null, null, null, null, null, null,
            PADDING, alignment, null, null, null, null, null, null, null
        )

        /**
         * This is the same instance as defaultStyle, so notification and default cards get
         * identical button text styling.
         */
        private val notificationStyle = defaultStyle
    }
}
