package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sn.c_2

/**
 * Only kind has no default; every other field may be null.
 */
@Parcelize
data class HtmlBundleDO(
		@c_2("kind") override val kind: String,
		@c_2("bundle") val bundle: String? = null,
		@c_2("prerollId") val prerollId: String? = null,
		@c_2("bundleClass") val bundleClass: List<String>? = null
) : PageDataObjectDO, Parcelable
