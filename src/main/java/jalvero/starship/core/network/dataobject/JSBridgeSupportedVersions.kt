package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Class that represents min/max json object defining the minimum and maximum supported JavaScript bridge
 * versions.
 *
 * @property min minimum version supported
 * @property max maximum version supported
 */
@Parcelize
data class JSBridgeSupportedVersions(
        @SerializedName("min") val min: String? = null,
        @SerializedName("max") val max: String? = null
) : Parcelable
