/*
 * Gson-mapped feed payload with optional id, kind and self-link strings and a list of block feed
 * items; every field defaults to null when absent.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedPayloadDO(
        @SerializedName("id") val id: String? = null,
        @SerializedName("kind") val kind: String? = null,
        @SerializedName("selfLink") val selfLink: String? = null,
        @SerializedName("blocks") val blocks: List<BlockFeedItemDO>? = null
) : Parcelable
