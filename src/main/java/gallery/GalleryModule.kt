/*
 * Immutable gallery module model built by the mapper: photos, fullscreen flag, layout position,
 * title, aspect ratio string, and the style slots BaseModuleModel requires, three of which are
 * nullable.
 */
package gallery

import app.module.BaseModuleModel
import app.photo.PhotoModel
import app.photo.Position
import app.style.StyleModel
import app.textobject.TextObjectModel

public class GalleryModule (
        val items: List<PhotoModel>,
        val fullscreen: Boolean,
        val layout: Position,
        val title: TextObjectModel,
        val ratio: String,
        override val style: StyleModel,
        override val titleStyle: StyleModel?,
        override val containerStyle: StyleModel,
        override val backgroundStyle: StyleModel,
        override val photoStyle: StyleModel?,
        override val indexStyle: StyleModel?
) : BaseModuleModel()
