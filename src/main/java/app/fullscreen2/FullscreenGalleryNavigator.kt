/*
 * Connects card photo clicks to the fullscreen photo viewer and closes that viewer on request. On
 * a click, the card's modules are turned into a flat list of PhotoLight entries in adapter order.
 * That list goes out on the event bus with the clicked URL, the view and the current card id.
 * closeFullscreen reports whether a fullscreen photo fragment was present, so the caller knows
 * whether the close was handled.
 */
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

class FullscreenGalleryNavigator(
    private val navigationDirector: AppEventBus,
    private val activity: AppCompatActivity,
    private val tordenoContextProvider: TordenoContextProvider
) : CardPhotoController {

    /**
     * Appends the entries for one module to out and returns that same list. A photo module adds
     * one entry only when its photo is visible. Its id is the animation URL when there is one,
     * otherwise the photo URL. A signature module adds one entry with no title or animation, using
     * its signature texts. A gallery adds one entry per item, in item order.
     */
    private fun appendPhotoItems(item: ModuleModel, out: ArrayList<PhotoLight>): ArrayList<PhotoLight> {
        when (item) {
            is PhotoModuleModel -> {
                if (item.photo.isVisible) {
                    out.add(
                        PhotoLight(
                            id = item.animation?.url ?: item.photo.url,
                            pictureUrl = item.photo.url,
                            animationUrl = item.animation?.url,
                            title = item.photo.photoTheme.titleTextObject,
                            credit = item.photo.photoTheme.creditTextObject,
                            description = item.photo.photoTheme.descriptionTextObject
                        )
                    )
                }
            }
            is SignatureModuleModel -> {
                out.add(
                    PhotoLight(
                        id = item.photo.url,
                        pictureUrl = item.photo.url,
                        animationUrl = null,
                        title = null,
                        credit = item.photo.signatureTexts.credit,
                        description = item.photo.signatureTexts.description
                    )
                )
            }
            is GalleryModule -> {
                if (item.items.isNotEmpty()) {
                    out.addAll(item.items.map { photo ->
                        PhotoLight(
                            id = photo.url,
                            pictureUrl = photo.url,
                            animationUrl = null,
                            title = photo.photoTheme.titleTextObject,
                            credit = photo.photoTheme.creditTextObject,
                            description = photo.photoTheme.descriptionTextObject,
                        )
                    })
                }
            }
        }
        return out
    }

    /**
     * Modules keep the adapter's order, so index positions in the result follow the card layout. A
     * gallery of 3 items between two photos yields 5 entries.
     */
    private fun collectPhotoItems(adapter: ModuleAdapter): ArrayList<PhotoLight> {
        val items = adapter.modules
        val out = ArrayList<PhotoLight>()
        items
            .filter { isPhotoItem(it) }
            .forEach { appendPhotoItems(it, out) }
        return out
    }

    /**
     * These are the same three types that appendPhotoItems handles. Anything else is dropped
     * before mapping.
     */
    private fun isPhotoItem(it: ModuleModel) =
        it is PhotoModuleModel || it is GalleryModule || it is SignatureModuleModel

    override fun openPhotoFullscreen(
        sender: ModuleViewHolder?,
        cardVerticalAdapter: ModuleAdapter,
        selectedImageUrl: String,
        clickedView: View,
    ) {
        // With no current card item, the tag is the empty string.
        val cardId = tordenoContextProvider.cardItem?.itemId.orEmpty()
        navigationDirector.emitCardPhotoClicked(
            tag = cardId,
            photoLight = sender as? PhotoLight,
            photoLights = collectPhotoItems(cardVerticalAdapter),
            selectedImageUrl = selectedImageUrl,
            clickedView = clickedView
        )
    }

    /**
     * This returns true only when the fullscreen container holds a PhotoFullscreenFragment, after
     * asking its transition delegate to close.
     */
    override fun closeFullscreen(): Boolean {
        (activity.supportFragmentManager.findFragmentById(R.id.home_photofullscreen_container) as? PhotoFullscreenFragment)?.run {
            photoFullscreenTransitionDelegate.close()
            return true // Intercepted
        }
        return false // Not intercepted
    }
}
