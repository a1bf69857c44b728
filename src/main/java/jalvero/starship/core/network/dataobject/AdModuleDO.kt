package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * This class represents an ad module.
 */
@Parcelize
data class AdModuleDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("ad") val ad: AdDO,
    @SerializedName("id") override val id: String? = null,
    @SerializedName("title") val title: TextDO? = null,
    @SerializedName("styles") val styles: StyleDO? = null
) : ModuleDO, Parcelable {
}
