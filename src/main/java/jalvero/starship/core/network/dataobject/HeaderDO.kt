package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sn.c_2

/**
 * Every field defaults to null, so any header part may be missing.
 */
@Parcelize
data class HeaderDO(
		@c_2("type") val type: TextDO? = null,
		@c_2("title") val title: TextDO? = null,
		@c_2("subtitle") val subtitle: TextDO? = null,
		@c_2("styles") val styles: StyleDO? = null,
		@c_2("count") val count: TextDO? = null
) : Parcelable
