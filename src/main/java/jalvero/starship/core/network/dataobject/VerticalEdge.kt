package jalvero.starship.core.network.dataobject

import sn.c_2

enum class VerticalEdge(val value: String) {

    @c_2("top")
    TOP("top"),

    @c_2("bottom")
    BOTTOM("bottom");

    /**
     * Yields "top" or "bottom", matching the annotation.
     */
    override fun toString(): String = value
}
