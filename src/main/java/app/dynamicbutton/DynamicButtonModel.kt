/*
 * Turns a network ButtonContentDO into a DynamicButtonModel. Text, styles and action are converted
 * by the injected mappers, while type and image are copied from the DO. Because create is an
 * extension declared inside the companion, callers outside the class need the companion in scope,
 * through an import or with(), to call it on a DO.
 */
package app.dynamicbutton

import app.image.ImageModel
import app.module.ModuleModel
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.textobject.TextObjectModel
import inline.actions.Action
import inline.actions.InlineActionMapper
import jalvero.starship.core.network.dataobject.ButtonContentDO

data class DynamicButtonModel(
    val text: TextObjectModel,
    val style: StyleModel?,
    val darkStyle: StyleModel?,
    val action: Action?,
    val type: String?,
    val image: ImageModel?,
) : ModuleModel() {
    companion object {
        /** Flag bit of a button in the promote post's FLAGS mask. */
        const val PADDING: Int = 8

        /**
         * Text is always mapped. Style, dark style, action and image are each null when the
         * matching DO field is null, so a button can carry text alone.
         */
        fun ButtonContentDO.create(
            actionAssembler: InlineActionMapper,
            textAssembler: TextAssembler,
            styleModelAssembler: StyleMapper
        ): DynamicButtonModel {

            val text = textAssembler.assembleWith(this.text)


            val style =
                this.styles?.let {
                    // Both style passes read the same styles source and differ only in the
                    // darkMode flag. When styles is null, style and darkStyle are both null.
                    styleModelAssembler.assembleWith(it, darkMode = false)
                }

            // The same styles, resolved for dark mode
            val darkStyle =
                this.styles?.let {
                    styleModelAssembler.assembleWith(it, darkMode = true)
                }

            val action = this.action?.let {

                actionAssembler.map(it)
            }

            val type = this.type

            // The image model is built directly from url, height and width rather than through a
            // mapper.
            val image = this.image?.let { imageDO ->
                ImageModel(
                    url = imageDO.url,
                    height = imageDO.height,
                    width = imageDO.width
                )
            }

            return DynamicButtonModel(text, style, darkStyle, action, type, image)
        }
    }
}
