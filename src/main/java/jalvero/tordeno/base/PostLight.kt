package jalvero.tordeno.base

import android.os.Parcelable
import app.article.EmbeddedModel
import kotlinx.parcelize.Parcelize

/**
 * The few fields needed to open a post as a card: its uid and url, where it stood in a carousel
 * or in the feed, its section, and its vertical video, if it has one.
 */
@Parcelize
data class PostLight(
    val uid: String,
    val url: String,
    val carouselId: String?,
    val carouselPosition: Int?,
    val verticalVideo: EmbeddedModel? = null,
    val sectionId: String? = null,
    val feedPositionId: Int? = null
) : Parcelable
