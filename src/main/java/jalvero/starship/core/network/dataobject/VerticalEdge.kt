/*
 * Names the top or bottom edge, mapped from JSON by Gson; toString returns the wire name.
 */
package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

enum class VerticalEdge(val value: String) {

    @SerializedName("top")
    TOP("top"),

    @SerializedName("bottom")
    BOTTOM("bottom");

    override fun toString(): String = value
}
