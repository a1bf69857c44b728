/*
 * Groups child ModuleDO items under a kind and optional id; because it is itself a ModuleDO, a
 * composite can contain other composites.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CompositeModuleDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("items") val items: List<ModuleDO>,
    @SerializedName("id") override val id: String? = null,
    @SerializedName("styles") val styles: StyleDO? = null
) : ModuleDO, Parcelable
