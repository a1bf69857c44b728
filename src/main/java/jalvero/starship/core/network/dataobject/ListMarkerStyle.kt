package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * The available marker styles of a list item.
 *
 * @param value The serialized value as String
 */
enum class ListMarkerStyle(val value: kotlin.String) {

    /**
     * A circle marker
     */
    @c_2("circle") CIRCLE("circle"),

    /**
     * A square marker
     */
    @c_2("square") SQUARE("square"),

    /**
     * A dash marker: '-'
     */
    @c_2("dash") DASH("dash"),

    /**
     * A list of upper case letters: A — Z
     */
    @c_2("upper-latin") UPPER_MINUS_LATIN("upper-latin"),

    /**
     * A list of lower case letters: a — z
     */
    @c_2("lower-latin") LOWER_MINUS_LATIN("lower-latin"),

    /**
     * A list of plain numbers: 1 — n
     */
    @c_2("decimal") DECIMAL("decimal");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
