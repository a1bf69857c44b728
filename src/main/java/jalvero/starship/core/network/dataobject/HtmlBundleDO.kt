/*
 * Holds a page data object with a required kind and an optional bundle string, preroll id and
 * class list, each read from its JSON key.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class HtmlBundleDO(
		@SerializedName("kind") override val kind: String,
		@SerializedName("bundle") val bundle: String? = null,
		@SerializedName("prerollId") val prerollId: String? = null,
		@SerializedName("bundleClass") val bundleClass: List<String>? = null
) : PageDataObjectDO, Parcelable
