package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * Transformation applied to the text
 *
 * @param value The serialized value as String
 */
enum class TextTransform (val value: kotlin.String) {

    /**
     * Transforms first letter of each word to upper case
     */
    @SerializedName("capitalize") CAPITALIZE("capitalize"),

    /**
     * Transforms every letter to upper case.
     */
    @SerializedName("uppercase") UPPERCASE("uppercase"),

    /**
     * Transforms every letter to lower case.
     */
    @SerializedName("lowercase") LOWERCASE("lowercase"),

    /**
     * Leaves the text as it is.
     */
    @SerializedName("none") NONE("none");

    /**
     * Returns the serialized value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value
}
