package photo

import app.photo.PhotoModel
import app.photo.PhotoTheme
import app.style.StyleModel
import app.textobject.TextObjectModel

/**
 * The photo a gallery shows while it has none: no url, no size, empty texts.
 */
fun createEmptyPhoto(): PhotoModel = PhotoModel(
    url = "",
    width = 0,
    height = 0,
    title = TextObjectModel.default,
    credit = TextObjectModel.default,
    description = TextObjectModel.default,
    photoTheme = PhotoTheme(),
    style = StyleModel.default,
    darkStyle = null
)
