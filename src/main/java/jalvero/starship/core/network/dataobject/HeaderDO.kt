/*
 * Holds optional header parts that Gson fills from the JSON keys named in each annotation.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * All five fields are nullable, so readers must check each one before use.
 */
@Parcelize
data class HeaderDO(
		@SerializedName("type") val type: TextDO? = null,
		@SerializedName("title") val title: TextDO? = null,
		@SerializedName("subtitle") val subtitle: TextDO? = null,
		@SerializedName("styles") val styles: StyleDO? = null,
		@SerializedName("count") val count: TextDO? = null
) : Parcelable
