package verticalvideo

import android.os.Parcelable
import app.article.EmbeddedModel
import kotlinx.parcelize.Parcelize

sealed class VerticalVideoRoute: Parcelable {
    /**
     * Abstract so every route carries it; null means the route has no carousel.
     */
    abstract val carouselId: String?

    /**
     * @param carouselId: serve a salvare tra i Bundle il carouselId.
     */
    @Parcelize
    data class VerticalVideoScreen(
        val verticalVideo: EmbeddedModel,
        val carouselPosition: Int?,
        override val carouselId: String?
    ): VerticalVideoRoute()

    /**
     * @param carouselId: serve a salvare tra i Bundle il carouselId.
     */
    @Parcelize
    data class VerticalVideoInformationScreen(
        override val carouselId: String?
    ): VerticalVideoRoute()
}
