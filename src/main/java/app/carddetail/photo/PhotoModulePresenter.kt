package app.carddetail.photo

import app.photo.PhotoModel
import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import arrow.optics.Lens
import app.style.ZIndexExtractor
import app.style.ZIndexUpdater
import app.textobject.StyleGetter
import app.textobject.StyleSetter
import app.textobject.TextObjectModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Presenter of a photo module: holds its [PhotoModuleModel] and publishes the user's [Event]s.
 */
class PhotoModulePresenter(
    private val context: Context
) {
    /**
     * updateModel must run before visibility, onClick or onRelease are used, or reading this
     * throws UninitializedPropertyAccessException.
     */
    lateinit var photoModuleModel: PhotoModuleModel

    // region States
    val events: PublishSubject<Event> = PublishSubject.create()
    // endregion

    // region Properties (Visuals)
    val visibility: Int
        get() = if(photoModuleModel.photo.isVisible) VISIBLE else GONE
    // endregion

    // region Lifecycle
    fun updateModel(photoModuleModel: PhotoModuleModel, useDarkTheme: Boolean)= apply {
        // With the dark theme the model is kept as given. Otherwise the credit and description get
        // their style value set to UNSPECIFIED_SIZE.
        this.photoModuleModel = if (useDarkTheme) photoModuleModel else hiddenModelMapper(photoModuleModel)

    }
    // endregion

    // region Events
    fun onClick() {
        // Click and Release are published only when fullscreen is allowed.
        if (photoModuleModel.allowFullscreen)
            events.onNext(Event.Click)
    }

    fun onClose() {
        // Close is published whether or not fullscreen is allowed.
        events.onNext(Event.Close)
    }

    fun onRelease() {
        if (photoModuleModel.allowFullscreen) {
            events.onNext(Event.Release)
        }
    }
    // endregion

    // region Nested classes
    sealed class Event {
        object Click : Event()
        object Close : Event()
        object Release : Event()
    }
    // endregion

    companion object {
        private const val UNSPECIFIED_SIZE = -1

        /**
         * Ignores its argument and always returns -1. It only has the (Int) -> Int shape that lift
         * takes.
         */
        private fun unsetSize(size: Int): Int = UNSPECIFIED_SIZE

        // Sets the value reached through the text object's style to UNSPECIFIED_SIZE
        private val normalizeModel: (TextObjectModel) -> TextObjectModel =
            Lens(StyleGetter, StyleSetter).compose(Lens(ZIndexExtractor, ZIndexUpdater))
                .lift(::unsetSize)

        // Applies normalizeModel to the photo's credit and description
        private val hiddenModelMapper: (PhotoModuleModel) -> PhotoModuleModel =
            Lens(PhotoModelExtractor, PhotoModelUpdater).lift { source: PhotoModel ->
                source.copy(
                    credit = normalizeModel(source.credit),
                    description = normalizeModel(source.description)
                )
            }

    }
}
