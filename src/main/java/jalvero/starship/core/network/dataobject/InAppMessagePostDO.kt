/*
 * Holds a feed item with a required kind, an optional id and a targeting map that links each key
 * to a list of string values.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class InAppMessagePostDO
(
		@SerializedName("kind") override val kind: String,
		@SerializedName("id") val id: String? = null,
		@SerializedName("customTargeting") val customTargeting: Map<String, List<String>>? = null
) : GenericFeedDO, Parcelable
