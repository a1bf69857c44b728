package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sn.c_2

/**
 * Parcelize writes all three constructor properties; darkColor defaults to null when omitted.
 */
@Parcelize
data class ColoredTextDO(
        @c_2("color") val color: String,
        @c_2("text") val text: TextDO,
        @c_2("dark-color") val darkColor: String? = null
) : Parcelable
