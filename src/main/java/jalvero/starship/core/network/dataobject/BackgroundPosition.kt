/*
 * Enumerates nine background anchor positions, each pairing a vertical row (top, center, bottom)
 * with a horizontal column (left, center, right). Gson maps each JSON string to its constant
 * through @SerializedName. toString returns the same string, so string templates produce the wire
 * form.
 */
package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

enum class BackgroundPosition(val value: String) {

    @SerializedName("center_left")
    CENTER_LEFT("center_left"),

    @SerializedName("center_center")
    CENTER_CENTER("center_center"),

    @SerializedName("center_right")
    CENTER_RIGHT("center_right"),

    @SerializedName("top_left")
    TOP_LEFT("top_left"),

    @SerializedName("top_center")
    TOP_CENTER("top_center"),

    @SerializedName("top_right")
    TOP_RIGHT("top_right"),

    @SerializedName("bottom_left")
    BOTTOM_LEFT("bottom_left"),

    @SerializedName("bottom_center")
    BOTTOM_CENTER("bottom_center"),

    @SerializedName("bottom_right")
    BOTTOM_RIGHT("bottom_right");

    override fun toString(): String = value
}
