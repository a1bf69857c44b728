package app.fullscreen2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.carddetail.photo.CardPhotoController
import app.carddetail.photo.PhotoModuleModel
import app.module.assembly.ModuleAdapter
import app.signature.SignatureModuleModel
import ca.brideria.android.lapressemobile.R
import gallery.GalleryModule
import app.module.ModuleModel
import app.module.ModuleViewHolder
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import photofullscreen.PhotoFullscreenFragment
import photofullscreen.PhotoLight
import photofullscreen.PhotoLight

class FullscreenGalleryNavigator(
    private val navigationDirector: AppEventBus,
    private val activity: AppCompatActivity,
    private val tordenoContextProvider: TordenoContextProvider
) : CardPhotoController {

    /**
     * Adds to out and returns it; photo modules without a photo and any other module type add
     * nothing.
     */
    private fun appendPhotoItems(item: ModuleModel, out: ArrayList<PhotoLight>): ArrayList<PhotoLight> {
        when (item) {
            is PhotoModuleModel -> {
                if (item.hasPhoto()) {
                    // An animated photo is identified by its animation URL, with the still photo
                    // URL as fallback; largeUrl always stays the still photo.
                    out.add(
                        PhotoLight(
                            fileId = item.getAnimation()?.getUrl() ?: item.getPhoto().getUrl(),
                            largeUrl = item.getPhoto().getUrl(),
                            animationFileUrl = item.getAnimation()?.getUrl(),
                            title = item.getPhoto().getTexts().getTitle(),
                            credit = item.getPhoto().getTexts().getCredit(),
                            description = item.getPhoto().getTexts().getDescription()
                        )
                    )
                }
            }
            is SignatureModuleModel -> {
                // Signature photos are always added, with no title and no animation.
                out.add(
                    PhotoLight(
                        fileId = item.getPhoto().getUrl(),
                        largeUrl = item.getPhoto().getUrl(),
                        animationFileUrl = null,
                        title = null,
                        credit = item.getPhoto().getSignatureTexts().getCredit(),
                        description = item.getPhoto().getSignatureTexts().getDescription()
                    )
                )
            }
            is GalleryModule -> {
                // A gallery adds its photos in their own order; an empty gallery adds nothing.
                if (item.hasPhotos()) {
                    out.addAll(item.getPhotos().map { photo ->
                        PhotoLight(
                            fileId = photo.getUrl(),
                            largeUrl = photo.getUrl(),
                            animationFileUrl = null,
                            title = photo.getTexts().getTitle(),
                            credit = photo.getTexts().getCredit(),
                            description = photo.getTexts().getDescription(),
                        )
                    })
                }
            }
        }
        return out
    }

    private fun collectPhotoItems(adapter: ModuleAdapter): ArrayList<PhotoLight> {
        val items = adapter.getModules()
        val out = ArrayList<PhotoLight>()
        // Keeps the adapter's module order, so the photo list follows the card's module sequence.
        items
            .filter { isPhotoItem(it) }
            .forEach { appendPhotoItems(it, out) }
        return out
    }

    /**
     * Must list the same types appendPhotoItems handles; anything else is filtered out here.
     */
    private fun isPhotoItem(it: ModuleModel) =
        it is PhotoModuleModel || it is GalleryModule || it is SignatureModuleModel

    override fun openPhotoFullscreen(
        sender: ModuleViewHolder?,
        cardVerticalAdapter: ModuleAdapter,
        selectedImageUrl: String,
        clickedView: View,
    ) {
        // Falls back to an empty card id when the context holds no card item.
        val cardId = tordenoContextProvider.getCardItem()?.getItemId().orEmpty()
        // The sender is passed only when it is a PhotoLight, otherwise null.
        navigationDirector.emitCardPhotoClicked(
            cardId = cardId,
            sender = sender as? PhotoLight,
            items = collectPhotoItems(cardVerticalAdapter),
            selectedImageFileId = selectedImageUrl,
            selectedImageView = clickedView
        )
    }

    /**
     * Returns true only when the fullscreen photo fragment is present and its close was started,
     * so the caller treats the close as handled.
     */
    override fun closeFullscreen(): Boolean {
        (activity.supportFragmentManager.findFragmentById(R.id.home_photofullscreen_container) as? PhotoFullscreenFragment)?.run {
            photoFullscreenTransitionDelegate.close()
            return true // Intercepted
        }
        return false // Not intercepted
    }
}
