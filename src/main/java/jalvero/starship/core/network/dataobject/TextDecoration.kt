package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * Text decoration
 *
 * @param value The serialized value as String
 */
enum class TextDecoration (val value: kotlin.String) {

    /**
     * Creates the underline decoration on the text
     */
    @SerializedName("underline") UNDERLINE("underline"),

    /**
     * Creates a single line across the middle of the text
     */
    @SerializedName("lineThrough") LINE_THROUGH("lineThrough"),

    /**
     * No decoration applied to the text
     */
    @SerializedName("none") NONE("none");

    /**
     * Returns the serialized value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value
}
