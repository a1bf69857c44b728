package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * The available horizontal alignments of a cell.
 *
 * @param value The serialized value as String
 */
enum class CellAlignment(val value: kotlin.String) {

    /**
     * The view should be aligned at the left
     */
    @c_2("left") LEFT("left"),

    /**
     * The view should be aligned at the center
     */
    @c_2("center") CENTER("center"),

    /**
     * The view should be aligned at the right
     */
    @c_2("right") RIGHT("right"),

    /**
     * The view should take the entire width
     */
    @c_2("fill") FILL("fill");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
