/*
 * Parcelable bundle of optional media, title and sharing data.
 */
package app.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.sharing.SharingModel

@Parcelize
data class EmbeddedModel(
    val media: MediaModel?,
    val title: String?,
    val sharing: SharingModel?
) : Parcelable
