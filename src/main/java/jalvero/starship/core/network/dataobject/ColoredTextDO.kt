/*
 * Pairs a color string with a TextDO, read from JSON by Gson and parcelable between Android
 * components.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The JSON key dark-color maps to darkColor, which is null when the key is absent.
 */
@Parcelize
data class ColoredTextDO(
        @SerializedName("color") val color: String,
        @SerializedName("text") val text: TextDO,
        @SerializedName("dark-color") val darkColor: String? = null
) : Parcelable
