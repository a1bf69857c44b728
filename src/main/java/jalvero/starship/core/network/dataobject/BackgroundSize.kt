package jalvero.starship.core.network.dataobject

import sn.c_2

enum class BackgroundSize(val value: String) {

    @c_2("cover")
    COVER("cover"),

    @c_2("contain")
    CONTAIN("contain");

    /**
     * Yields "cover" or "contain", not the enum name.
     */
    override fun toString(): String = value
}
