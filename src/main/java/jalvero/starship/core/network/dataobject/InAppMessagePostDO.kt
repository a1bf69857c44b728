package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sn.c_2

/**
 * Only kind is required; customTargeting maps each key to several values.
 */
@Parcelize
data class InAppMessagePostDO
(
		@c_2("kind") override val kind: String,
		@c_2("id") val id: String? = null,
		@c_2("customTargeting") val customTargeting: Map<String, List<String>>? = null
) : GenericFeedDO, Parcelable
