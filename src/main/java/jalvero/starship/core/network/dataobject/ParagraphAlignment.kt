package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * Alignment properties for a Paragraph
 *
 * @param value The serialized value as String
 */
enum class ParagraphAlignment (val value: kotlin.String) {

    /**
     * let inline boxes in this line box touch the left side of the line box.
     */
    @c_2("left") LEFT("left"),

    /**
     * let inline boxes in this line box touch the right side of the line box.
     */
    @c_2("right") RIGHT("right"),

    /**
     * let inline boxes in this line box be centered in the line box.
     */
    @c_2("center") CENTER("center"),

    /**
     * let inline boxes in this line box stretch such that there are exact line breaks at both left and right of the line box.
     */
    @c_2("justify") JUSTIFY("justify");

    /**
     * Returns the serialized value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value
}
