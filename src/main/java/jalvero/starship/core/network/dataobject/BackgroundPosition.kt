package jalvero.starship.core.network.dataobject

import sn.c_2

enum class BackgroundPosition(val value: String) {

    @c_2("center_left")
    CENTER_LEFT("center_left"),

    @c_2("center_center")
    CENTER_CENTER("center_center"),

    @c_2("center_right")
    CENTER_RIGHT("center_right"),

    @c_2("top_left")
    TOP_LEFT("top_left"),

    @c_2("top_center")
    TOP_CENTER("top_center"),

    @c_2("top_right")
    TOP_RIGHT("top_right"),

    @c_2("bottom_left")
    BOTTOM_LEFT("bottom_left"),

    @c_2("bottom_center")
    BOTTOM_CENTER("bottom_center"),

    @c_2("bottom_right")
    BOTTOM_RIGHT("bottom_right");

    /**
     * Returns the same string as the annotation, for example "top_right", rather than the constant
     * name.
     */
    override fun toString(): String = value
}
