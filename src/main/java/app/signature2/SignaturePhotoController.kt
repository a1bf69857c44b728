/*
 * Wraps a photo signature module. bind stores the model and hands its text part to the shared text
 * view model, and photoUrl and photoSize then read from the stored photo. emitUpdate pushes a
 * signal to anyone subscribed to subject.
 */
package app.signature2

import android.content.Context
import app.signature.SignatureModuleModel
import kotlin.Unit

class SignaturePhotoController(
    val signatureTextVM: SignatureTextViewModel,
    private val context: Context
) {
    private lateinit var signaturePhotoModuleModel: SignatureModuleModel
    /**
     * Both getters read the lateinit model, so they throw if used before bind.
     */
    val photoUrl: String get() = signaturePhotoModuleModel.photo.url
    val photoSize: Int get() = signaturePhotoModuleModel.photo.width

    val subject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    fun bind(
        signaturePhotoModuleModel: SignatureModuleModel
    ): SignaturePhotoController {

        this.signaturePhotoModuleModel = signaturePhotoModuleModel
        signatureTextVM.updateModel(signaturePhotoModuleModel.textModuleModel)

        return this
    }

    fun emitUpdate() {
        subject.onNext(Unit)
    }
}
