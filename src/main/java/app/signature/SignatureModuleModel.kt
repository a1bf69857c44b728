/*
 * Module model for a signature section, bundling the photo model, its own and parent styles,
 * optional content and section styles, and the text model.
 */
package app.signature

import app.module.ModuleModel
import app.signatureobject.SignaturePhotoModuleModel
import app.style.StyleModel

class SignatureModuleModel(

    val photo: SignaturePhotoModuleModel,

    val style: StyleModel,


    private val contentStyle: StyleModel?,


    val parentStyle: StyleModel,


    private val sectionStyle: StyleModel?,

    /**
     * Text object model.
     */
    val textModuleModel: SignatureModuleTextModel
) : ModuleModel()
