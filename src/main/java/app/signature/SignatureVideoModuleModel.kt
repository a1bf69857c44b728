/*
 * Holds one assembled signature video module: the video object, light and dark module and
 * container styles, and its text model.
 */
package app.signature

import app.module.ModuleModel
import app.signatureobject.SignatureVideoObjectModel
import app.style.StyleModel

data class SignatureVideoModuleModel(
    val videoObjectModel: SignatureVideoObjectModel,
    val style: StyleModel,
    val darkStyle: StyleModel?,
    val parentStyle: StyleModel,
    val darkParentStyle: StyleModel?,
    val textModuleModel: SignatureModuleTextModel
) : ModuleModel()
