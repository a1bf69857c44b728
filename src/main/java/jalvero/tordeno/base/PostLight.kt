package jalvero.tordeno.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The few fields needed to open a post as a card: its uid and url, and where it stood in a
 * carousel, if it came from one.
 */
@Parcelize
data class PostLight(
    val uid: String,
    val url: String,
    val carouselId: String?,
    val carouselPosition: Int?
) : Parcelable
