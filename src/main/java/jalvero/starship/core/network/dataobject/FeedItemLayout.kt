package jalvero.starship.core.network.dataobject

import sn.c_2

/**
 * Layouts without explicit sizes, such as STACK, get height and width of 0.
 */
enum class FeedItemLayout(val value: String, val height: Int = 0, val width: Int = 0) {

    @c_2("normal")
    NORMAL("normal", 346, 260),

    @c_2("compact")
    COMPACT("compact", 175, 330),

    @c_2("semiCompact")
    SEMI_COMPACT("semiCompact"),

    @c_2("stack")
    STACK("stack"),

    @c_2("video")
    VIDEO("video", 367, 220),

    @c_2("miniCompact")
    MINI_COMPACT("miniCompact");


    override fun toString(): String = value
}
