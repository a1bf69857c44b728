/*
 * Parcelable pairing of an optional label with an optional action target, mapped from JSON keys by
 * Gson.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so either can be absent.
 */
@Parcelize
data class ActionDO(
        @SerializedName("label") val label: String? = null,
        @SerializedName("action") val action: ActionTargetDO? = null
) : Parcelable
