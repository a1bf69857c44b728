/*
 * Collects the dependencies that every card's module list shares and passes them into a new
 * CardModuleAdapter on each createAdapter call. The factory keeps no other state. Each adapter it
 * returns is a separate object, but all of them receive these same dependency references, so
 * anything held inside those dependencies is shared by every card's list.
 */
package card.scroll

import app.ads.AdProvider
import app.carddetail.photo.CardPhotoController
import app.carddetail.photo.PhotoOverViewHolderFactory
import app.carddetail.photo.PhotoUnderViewHolderFactory
import app.events.ViewModelFactory
import app.fullscreen.FullscreenScreenController
import app.module.assembly.MediaEngineSelector
import com.google.gson.Gson
import gallery.GalleryViewHolderFactory
import inline.actions.InlineActionHandler
import jalvero.tordeno.base.AppEventBus
import tordeno.di.VideoContainerListener

/**
 * Holds what every card's module list shares, and builds one CardModuleAdapter for each card
 * holder that binds a post.
 */
class CardVerticalAdapterFactory(
    private val actionListener: InlineActionHandler,
    private val viewModelFactory: ViewModelFactory,
    private val photoOverViewHolderFactory: PhotoOverViewHolderFactory,
    private val photoUnderViewHolderFactory: PhotoUnderViewHolderFactory,
    private val galleryViewHolderFactory: GalleryViewHolderFactory,
    private val cardPhotoController: CardPhotoController,
    private val mediaEngineSelector: MediaEngineSelector,
    private val jsonConverter: Gson,
    private val adProvider: AdProvider,
    private val cardListener: VideoContainerListener,
    private val screenDisplayController: FullscreenScreenController,
    private val navigationDirector: AppEventBus
) {

    /**
     * Returns a new adapter on each call rather than a cached one. The arguments are positional,
     * so their order here must follow the CardModuleAdapter constructor when either side changes.
     */
    fun createAdapter(): CardModuleAdapter = CardModuleAdapter(
        actionListener,
        viewModelFactory,
        photoOverViewHolderFactory,
        photoUnderViewHolderFactory,
        galleryViewHolderFactory,
        cardPhotoController,
        mediaEngineSelector,
        jsonConverter,
        adProvider,
        cardListener,
        screenDisplayController,
        navigationDirector
    )
}
