/*
 * Turns a network photo module object into a PhotoModuleModel for the card detail screen. assemble
 * is the entry point. It passes the parent style to toModel, which merges that style with the
 * module's own styles and picks the photo's layout. It then builds the photo, with its credit and
 * description text, and the optional animation, each with a light and a dark style variant.
 */
package app.carddetail.photo

import app.model.AnimationModel
import app.photo.Position
import app.photo.PhotoModel
import app.photo.PhotoTheme
import app.style.StyleBase
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.module.ModuleAssembler
import jalvero.starship.core.network.dataobject.PhotoModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.Visibility

/**
 * Text and style work is handed to the two injected assemblers, and the class keeps no state of
 * its own.
 */
internal class PhotoModuleMapper(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper
) : ModuleAssembler<PhotoModuleDO> {
    /**
     * Yields null when the module has no animation. Otherwise both style variants come from the
     * same animation styles and differ only in darkMode.
     */
    private fun PhotoModuleDO.createAnimation(): AnimationModel? =
        animation?.let {
            AnimationModel(
                it.url,
                styleModelAssembler.assembleWith(it.styles, darkMode = false),
                styleModelAssembler.assembleWith(it.styles, darkMode = true)
            )
        }

    /**
     * Width and height fall back to 800 and 600 when missing. The title is always hidden and built
     * from no text object. Credit and description stay visible unless their styles say HIDDEN, so
     * a null one still passes true.
     */
    private fun PhotoModuleDO.createPhoto(positionStyle: StyleBase, lightStyle: StyleModel, darkStyle: StyleModel) =
        PhotoModel(
            url = photo.url,
            width = photo.width ?: 800,
            height = photo.height ?: 600,
            title = textModelAssembler.assembleWith(
                null,
                parentContainerStyle = StyleModel.default,
                visible = false
            ),
            credit = textModelAssembler.assembleWith(
                tdo = credit,
                parentContainerStyle = StyleModel.default,
                styleConfig = positionStyle,
                visible = credit?.styles?.visibility != Visibility.HIDDEN
            ),
            description = textModelAssembler.assembleWith(
                tdo = description,
                parentContainerStyle = StyleModel.default,
                styleConfig = positionStyle,
                visible = description?.styles?.visibility != Visibility.HIDDEN
            ),
            photoTheme = PhotoTheme(null, creditTextObject = credit, descriptionTextObject = description),
            style = lightStyle,
            darkStyle = darkStyle
        )

    /**
     * OVER maps to the bordered style and any other position to the cleared one; credit and
     * description both receive it.
     */
    private fun Position.mapPosition(): StyleBase =
        if (this == Position.OVER) StyleBase.BorderedStyle else StyleBase.ClearedStyle

    private fun PhotoModuleDO.toModel(
        width: Int,
        height: Int,
        styleDO: StyleDO?
    ): PhotoModuleModel {
        val mergedStyles = styleModelAssembler.mergeStyles(styles, styleDO)
        val photoLayout = toPhotoLayout(this)
        val photo = createPhoto(
            positionStyle = photoLayout.mapPosition(),
            lightStyle = styleModelAssembler.assembleWith(photo.styles, darkMode = false),
            darkStyle = styleModelAssembler.assembleWith(photo.styles, darkMode = true)
        )
        val animation = createAnimation()

        // Fullscreen defaults to allowed when the module leaves it null.
        return PhotoModuleModel(
            photo = photo,
            animation = animation,
            allowFullscreen = fullscreen ?: true,
            layout = photoLayout,
            style = styleModelAssembler.assembleWith(mergedStyles, darkMode = false),
            darkStyle = styleModelAssembler.assembleWith(mergedStyles, darkMode = true),
            containerStyle = styleModelAssembler.extractContainerStyle(styleDO, width, darkMode = false),
            backgroundStyle = StyleModel(width),
            darkContainerStyle = styleModelAssembler.extractContainerStyle(styleDO, height, darkMode = true),
            darkBackgroundStyle = StyleModel(height)
        )
    }

    override fun assemble(moduleDO: PhotoModuleDO, uid: String, width: Int, height: Int, parentStyle: StyleDO?): PhotoModuleModel =
        moduleDO.toModel(width, height, parentStyle)
}
