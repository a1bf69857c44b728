/*
 * Parcelable media reference made of a URL, an identifier and a thumbnail.
 */
package app.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaModel(
    val url: String,
    val uid: String,
    val thumbnail: String
) : Parcelable
