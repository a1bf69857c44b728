/*
 * Describes a block of complementary information entries, plus an optional vertical edge position,
 * styles and fullscreen modules, decoded from JSON by Gson and parcelable for Android.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ComplementaryInformationDO(
    @SerializedName("items") val items: List<ComplementaryInformationItemDO>,
    @SerializedName("position") val position: VerticalEdge? = null,
    @SerializedName("styles") val styles: StyleDO? = null,
    @SerializedName("fullscreenItems") val fullscreenItems: List<ModuleDO>? = null
) : Parcelable
