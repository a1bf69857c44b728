package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * The available position directions of an item.
 *
 * @param value The serialized value as String
 */
enum class PositionDirection(val value: kotlin.String) {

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
     * The view should be aligned at the top
     */
    @c_2("up") UP("up"),

    /**
     * The view should be aligned at the bottom
     */
    @c_2("down") DOWN("down");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
