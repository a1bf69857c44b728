package app.sharing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a share action sends to another app: the link and, when known, its title.
 */
@Parcelize
data class SharingModel(
    val url: String,
    val title: String? = null
) : Parcelable
