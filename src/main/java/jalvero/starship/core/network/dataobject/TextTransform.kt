package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * Transformation applied to the text
 *
 * @param value The serialized value as String
 */
enum class TextTransform (val value: kotlin.String) {

    /**
     * Transforms first letter of each word to upper case
     */
    @c_2("capitalize") CAPITALIZE("capitalize"),

    /**
     * Transforms every letter to upper case.
     */
    @c_2("uppercase") UPPERCASE("uppercase"),

    /**
     * Transforms every letter to lower case.
     */
    @c_2("lowercase") LOWERCASE("lowercase"),

    /**
     * Leaves the text as it is.
     */
    @c_2("none") NONE("none");

    /**
     * Returns the serialized value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value
}
