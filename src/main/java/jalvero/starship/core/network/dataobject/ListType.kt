package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * Defines the possible list types
 *
 * @param value The serialized value as String
 */
enum class ListType(val value: kotlin.String) {

    /**
     * Specifies a list of items with a numbering
     */
    @c_2("ordered") ORDERED("ordered"),

    /**
     * Specifies a list of items without a numbering
     */
    @c_2("unordered") UNORDERED("unordered");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
