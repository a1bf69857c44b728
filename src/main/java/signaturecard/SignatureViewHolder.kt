/*
 * Binds a SignatureModuleModel to its row: the photo controller is bound first and supplies the
 * photo url and texts, the two layouts take their styles from the model, and a photo tap goes to
 * CardPhotoController.
 */
package signaturecard

import app.carddetail.photo.CardPhotoController
import app.imageloading.loadImage
import app.module.ModuleModel
import app.module.ModuleViewHolder
import app.module.assembly.ModuleAdapter
import app.signature.SignatureModuleModel
import app.signature2.SignaturePhotoController
import app.ui.binding.ProfileBinding
import jalvero.starship.core.ui.module.text.setTextContent
import ui.border.ContainerStyler

/**
 * The signature row of a card: the author's photo, which opens full screen when tapped, beside
 * the signature's suptitle, title and teaser.
 */
class SignatureViewHolder(
    private val cardPhotoController: CardPhotoController,
    private val binding: ProfileBinding,
    private val signatureVM: SignaturePhotoController
) : ModuleViewHolder(binding.root) {

    private val containerStyler = ContainerStyler()

    override fun bind(item: ModuleModel) {
        // signatureVM must be bound before photoUrl and signatureTextVM are read below; the cast
        // throws when another model type arrives.
        signatureVM.bind(item as SignatureModuleModel)
        val texts = signatureVM.signatureTextVM

        containerStyler.applyStyle(binding.contentLayout, item.parentStyle)
        containerStyler.applyStyle(binding.firstLayout, item.style)
        binding.imageView.loadImage(signatureVM.photoUrl)
        // photoUrl is read when tapped, so the listener sees the url of the latest bind.
        binding.imageView.setOnClickListener { view ->
            cardPhotoController.openPhotoFullscreen(this, ModuleAdapter.from(view), signatureVM.photoUrl, view)
        }

        with(binding.includedBinding) {
            // takeIf gives null when its check fails, so setTextContent gets null instead of the
            // suptitle or teaser.
            subtitleCompose.setTextContent(texts.model.suptitleModel.takeIf { texts.isEditable() })
            titleCompose.setTextContent(texts.model.titleModel)
            actionCompose.setTextContent(texts.model.teaser.takeIf { texts.hasSignatureText() })
        }
    }
}
