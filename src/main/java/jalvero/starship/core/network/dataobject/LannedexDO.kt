/*
 * Gson-mapped wrapper whose optional "data" key holds a message object, parcelable so it can be
 * passed between Android components.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LannedexDO(
        @SerializedName("data") val data: MessageDO? = null
) : Parcelable
