/*
 * Converts a network gallery module into a GalleryModule. assemble casts the generic module and
 * passes it to createModule. createModule merges the module and section styles, resolves the
 * layout, derives a style base from it, and builds the title and the per-photo models with the
 * shared text and style assemblers. Each photo carries both a light and a dark style built from
 * the same photo styles.
 */
package gallery

import logging.Logger
import app.module.ModuleAssembler
import app.photo.PhotoModel
import app.photo.PhotoTheme
import app.photo.Position
import app.style.StyleBase
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.GalleryModuleDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.OverOrUnder
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.Visibility

internal class GalleryModuleMapper(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper
) : ModuleAssembler<ModuleDO> {

    /**
     * OVER gets bordered styling and UNDER gets cleared styling. The result shapes the photo
     * captions and the title handed to each photo.
     */
    private fun createStyleBase(layout: Position) = if (layout == Position.OVER) StyleBase.BorderedStyle else StyleBase.ClearedStyle

    /**
     * Every photo gets the same assembled module title. A missing width or height becomes 0, so a
     * photo with no width and a height of 800 maps to 0 by 800.
     */
    private fun createItems(module: GalleryModuleDO, style: StyleBase, title: TextObjectModel) = module.items.map {
            PhotoModel(
                    url = it.photo.url,
                    width = it.photo.width ?: 0,
                    height = it.photo.height ?: 0,
                    title = title,
                    credit = textModelAssembler.assembleWith(
                            it.credit,
                            parentContainerStyle = StyleModel.default,
                            styleConfig = style
                    ),
                    description = textModelAssembler.assembleWith(
                            it.description,
                            parentContainerStyle = StyleModel.default,
                            styleConfig = style
                    ),
                    photoTheme = PhotoTheme(
                            titleTextObject = module.title,
                            creditTextObject = it.credit,
                            descriptionTextObject = it.description
                    ),
                    style = styleModelAssembler.assembleWith(
                            elementStyle = it.photo.styles,
                            darkMode = false
                    ),
                    darkStyle = styleModelAssembler.assembleWith(
                            elementStyle = it.photo.styles,
                            darkMode = true
                    )
            )
    }

    /**
     * Layout falls back to OVER when it is absent or unrecognized; only an unrecognized value is
     * logged.
     */
    private fun createLayout(module: GalleryModuleDO) = when(module.layout) {
        null -> Position.OVER
        OverOrUnder.OVER -> Position.OVER
        OverOrUnder.UNDER -> Position.UNDER
        else -> {
            Logger.warn("Unknown photo layout type:${module.layout}")
            Position.OVER
        }
    }

    public fun createModule(
            moduleDO: GalleryModuleDO,
            uid: String,
            defaultLightSectionColor: Int,
            defaultDarkSectionColor: Int,
            sectionStyle: StyleDO?,
    ): GalleryModule {
        // The merged style feeds both the light style and the dark titleStyle below.
        val combinedStyle = styleModelAssembler.mergeStyles(moduleDO.styles, sectionStyle)

        val layout = createLayout(moduleDO)
        val styleBase = createStyleBase(layout)
        // This title uses the layout's style base and goes only into the photos. The module's own
        // title is assembled again below, without a style base but with a visibility flag.
        val moduleTitle = textModelAssembler.assembleWith(moduleDO.title, parentContainerStyle = StyleModel.default, styleConfig = styleBase, darkParentContainerStyle = StyleModel.placeholder)

        val galleryItems = createItems(moduleDO, styleBase, moduleTitle)

        return GalleryModule(
                items = galleryItems,
                fullscreen = moduleDO.fullscreen ?: true,
                layout = layout,
                title = textModelAssembler.assembleWith(
                        moduleDO.title,
                        parentContainerStyle = StyleModel.default,
                        visible = moduleDO.title?.styles?.visibility != Visibility.HIDDEN,
                        darkParentContainerStyle = StyleModel.placeholder
                ),
                ratio = moduleDO.ratio ?: "3:2",
                style = styleModelAssembler.assembleWith(
                        elementStyle = combinedStyle,
                        darkMode = false
                ),
                titleStyle = styleModelAssembler.assembleWith(
                        elementStyle = combinedStyle,
                        darkMode = true
                ),
                containerStyle = styleModelAssembler.extractContainerStyle(
                        globalStyle = sectionStyle,
                        parentBackgroundColor = defaultLightSectionColor,
                        darkMode = false
                ),
                backgroundStyle = StyleModel(
                        backgroundColor = defaultLightSectionColor
                ),
                photoStyle = styleModelAssembler.extractContainerStyle(
                        globalStyle = sectionStyle,
                        parentBackgroundColor = defaultDarkSectionColor,
                        darkMode = true
                ),
                indexStyle = StyleModel(
                        backgroundColor = defaultDarkSectionColor
                )
        )
    }

    /**
     * The cast throws for any module that is not a GalleryModuleDO. sectionUrlPath is forwarded as
     * the uid.
     */
    override fun assemble(
        module: ModuleDO,
        sectionUrlPath: String,
        defaultLightSectionColor: Int,
        defaultDarkSectionColor: Int,
        sectionStyle: StyleDO?,
    ) = createModule(
            moduleDO = module as GalleryModuleDO,
            uid = sectionUrlPath,
            defaultLightSectionColor = defaultLightSectionColor,
            defaultDarkSectionColor = defaultDarkSectionColor,
            sectionStyle = sectionStyle,
    )
}
