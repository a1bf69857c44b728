package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * Where a story's scroll panel sits against its visual; kept in a parcel by name.
 */
enum class Position {
    @SerializedName("top")
    TOP,

    @SerializedName("bottom")
    BOTTOM
}
