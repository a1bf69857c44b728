package app.module

import app.style.StyleModel

/**
 * A module drawn with styles: the light style, its container and background are always set; the
 * dark variants and the extra styles some modules carry are null unless a module overrides them.
 */
abstract class BaseModuleModel : ModuleModel() {
    abstract val style: StyleModel
    open val darkStyle: StyleModel? = null
    abstract val containerStyle: StyleModel
    abstract val backgroundStyle: StyleModel
    open val darkContainerStyle: StyleModel? = null
    open val darkBackgroundStyle: StyleModel? = null

    open val secondaryStyle: StyleModel? = null
    open val secondaryDarkStyle: StyleModel? = null
    open val alternateStyle: StyleModel? = null
    open val captionStyle: StyleModel? = null
    open val titleStyle: StyleModel? = null
    open val iconStyle: StyleModel? = null
    open val dividerStyle: StyleModel? = null
    open val photoStyle: StyleModel? = null
    open val indexStyle: StyleModel? = null
    open val sliderStartStyle: StyleModel? = null
    open val sliderEndStyle: StyleModel? = null
}
