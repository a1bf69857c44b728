package app.signatureobject

import app.style.StyleModel
import app.textobject.TextObjectModel

/**
 * The photo of a signature module with its texts; a missing url is empty and a missing size is
 * 800 by 600.
 */
data class SignaturePhotoModuleModel(
    val url: String,
    val width: Int,
    val height: Int,
    val supTitle: TextObjectModel,
    val title: TextObjectModel,
    val credit: TextObjectModel,
    val description: TextObjectModel,
    val signatureTexts: SignatureTextsModel,
    val style: StyleModel?,
    val darkStyle: StyleModel?,
)
