package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * Alignment properties for a Paragraph
 *
 * @param value The serialized value as String
 */
enum class ParagraphAlignment (val value: kotlin.String) {

    /**
     * let inline boxes in this line box touch the left side of the line box.
     */
    @SerializedName("left") LEFT("left"),

    /**
     * let inline boxes in this line box touch the right side of the line box.
     */
    @SerializedName("right") RIGHT("right"),

    /**
     * let inline boxes in this line box be centered in the line box.
     */
    @SerializedName("center") CENTER("center"),

    /**
     * let inline boxes in this line box stretch such that there are exact line breaks at both left and right of the line box.
     */
    @SerializedName("justify") JUSTIFY("justify");

    /**
     * Returns the serialized value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value
}
