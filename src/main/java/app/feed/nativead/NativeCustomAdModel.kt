package app.feed.nativead

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the model can travel in a Bundle.
 */
@Parcelize
data class NativeCustomAdModel(
    val logo: String,
    val background: String,
    val title: String,
    val theme: ThemeMode
) : Parcelable
