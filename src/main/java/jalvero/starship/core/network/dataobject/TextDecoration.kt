package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * Text decoration
 *
 * @param value The serialized value as String
 */
enum class TextDecoration (val value: kotlin.String) {

    /**
     * Creates the underline decoration on the text
     */
    @c_2("underline") UNDERLINE("underline"),

    /**
     * Creates a single line across the middle of the text
     */
    @c_2("lineThrough") LINE_THROUGH("lineThrough"),

    /**
     * No decoration applied to the text
     */
    @c_2("none") NONE("none");

    /**
     * Returns the serialized value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value
}
