/*
 * A single entry within ComplementaryInformationDO holding an optional width, styles and nested
 * modules; every field is nullable, so the JSON may omit any of them.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ComplementaryInformationItemDO(
    @SerializedName("width") val width: Int? = null,
    @SerializedName("styles") val styles: StyleDO? = null,
    @SerializedName("items") val items: List<ModuleDO>? = null
) : Parcelable
