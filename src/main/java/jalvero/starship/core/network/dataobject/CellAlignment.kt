package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * The available horizontal alignments of a cell.
 *
 * @param value The serialized value as String
 */
enum class CellAlignment(val value: kotlin.String) {

    /**
     * The view should be aligned at the left
     */
    @SerializedName("left") LEFT("left"),

    /**
     * The view should be aligned at the center
     */
    @SerializedName("center") CENTER("center"),

    /**
     * The view should be aligned at the right
     */
    @SerializedName("right") RIGHT("right"),

    /**
     * The view should take the entire width
     */
    @SerializedName("fill") FILL("fill");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
