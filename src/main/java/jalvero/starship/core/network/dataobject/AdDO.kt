/*
 * Parcelable ad payload mapped from JSON by Gson, where only the creative is required.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Styles and custom targeting are nullable and default to null.
 */
@Parcelize
data class AdDO(
    @SerializedName("creative") val creative: CreativeAdDO,
    @SerializedName("styles") val styles: StyleDO? = null,
    @SerializedName("customTargeting") val customTargeting: CustomTargetingDO? = null
) : Parcelable
