package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sn.c_2

/**
 * Class that represents min/max json object defining the minimum and maximum supported JavaScript bridge
 * versions.
 *
 * @property min minimum version supported
 * @property max maximum version supported
 */
@Parcelize
data class JSBridgeSupportedVersions(
        @c_2("min") val min: String? = null,
        @c_2("max") val max: String? = null
) : Parcelable
