package app.photo

import app.style.StyleMapper
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.PhotoDO

/**
 * Turns a photo of the API into its model, as an author module's photo is built: no texts, the
 * default theme, light and dark styles from the photo's styles, and 50 for a missing size.
 */
class PhotoModelAssembler(private val styleModelAssembler: StyleMapper) {

    fun toModel(pdo: PhotoDO): PhotoModel = PhotoModel(
        url = pdo.url,
        width = pdo.width ?: 50,
        height = pdo.height ?: 50,
        title = TextObjectModel.default,
        credit = TextObjectModel.default,
        description = TextObjectModel.default,
        photoTheme = PhotoDefaults.defaultTheme(),
        style = styleModelAssembler.assembleWith(pdo.styles, darkMode = false),
        darkStyle = styleModelAssembler.assembleWith(pdo.styles, darkMode = true),
    )
}
