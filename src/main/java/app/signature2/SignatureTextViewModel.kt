/*
 * Holds a signature text model and answers two questions about it; updateModel must run before
 * either query because model is lateinit.
 */
package app.signature2

import app.signature.SignatureModuleTextModel

class SignatureTextViewModel {
    lateinit var model: SignatureModuleTextModel

    fun updateModel(signatureModuleTextModel: SignatureModuleTextModel) {
        model = signatureModuleTextModel
    }

    fun isEditable(): Boolean {
        return model.isSuptitleVisible
    }

    fun hasSignatureText(): Boolean {
        return if(model.teaser.text.isBlank()) false else true
    }
}
